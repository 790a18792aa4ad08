package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

/**
 * A Firebase app: its name ("[DEFAULT]" for the default app), options and data collection state.
 * Once deleted, it can no longer be read.
 */
public final class FirebaseApp {
    public final String name;
    public final FirebaseOptions options;
    public final Supplier dataCollectionConfigStorage;
    private final AtomicBoolean deleted = new AtomicBoolean();

    public FirebaseApp(String name, FirebaseOptions options) {
        this.name = name;
        this.options = options;
        FirebaseAppState state = new FirebaseAppState();
        this.dataCollectionConfigStorage = () -> state;
    }

    public void checkNotDeleted() {
        if (deleted.get()) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public void delete() {
        deleted.set(true);
    }
}
