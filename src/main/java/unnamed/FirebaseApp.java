package unnamed;

import java.util.function.Supplier;

/**
 * A Firebase app: its name ("[DEFAULT]" for the default app), options and data collection state.
 */
public final class FirebaseApp {
    public final String name;
    public final FirebaseOptions options;
    public final Supplier dataCollectionConfigStorage;

    public FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
        FirebaseAppState state = new FirebaseAppState();
        this.dataCollectionConfigStorage = () -> state;
    }

    /** Nothing in this app deletes a FirebaseApp, so every app stays readable. */
    public void checkNotDeleted() {
    }
}
