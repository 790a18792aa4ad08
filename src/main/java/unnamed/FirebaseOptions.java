/*
 * Immutable holder of the API key, app id, sender id and project id a Firebase app is set up with;
 * FirebaseAppKeys builds the persistence key from appId.
 */
package unnamed;

/**
 * The identifiers a Firebase app is set up with.
 */
public final class FirebaseOptions {
    public final String apiKey;
    public final String appId;
    public final String messagingSenderId;
    public final String projectId;

    public FirebaseOptions(String apiKey, String appId, String messagingSenderId, String projectId) {
        this.apiKey = apiKey;
        this.appId = appId;
        this.messagingSenderId = messagingSenderId;
        this.projectId = projectId;
    }
}
