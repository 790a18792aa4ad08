package unnamed;

/**
 * Keys derived from a Firebase app.
 */
public final class FirebaseAppKeys {
    private FirebaseAppKeys() {}

    /** The app's persistence key: its name and app id. */
    public static String getPersistenceKey(FirebaseApp app) {
        return app.name + "+" + app.options.appId;
    }
}
