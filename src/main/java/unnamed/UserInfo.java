/*
 * Immutable holder of four Firebase option strings, stored exactly as given with no checks.
 */
package unnamed;

/**
 * Firebase options as the message firebase_core sends to Dart.
 */
public final class UserInfo {
    public final String apiKey;
    public final String appId;
    public final String messagingSenderId;
    public final String projectId;

    public UserInfo(String apiKey, String appId, String messagingSenderId, String projectId) {
        this.apiKey = apiKey;
        this.appId = appId;
        this.messagingSenderId = messagingSenderId;
        this.projectId = projectId;
    }
}
