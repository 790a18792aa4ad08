package unnamed;

/**
 * The firebase_core plugin's host side: converts Firebase options to the message sent to Dart.
 */
public final class SettingsProvider {
    public static UserInfo toPigeonOptions(FirebaseOptions options) {
        return new UserInfo(options.apiKey, options.appId, options.messagingSenderId, options.projectId);
    }
}
