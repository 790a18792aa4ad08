package unnamed;

/**
 * Whether automatic data collection is enabled for a Firebase app (on unless turned off).
 */
public final class FirebaseAppState {
    public boolean dataCollectionEnabled = true;
}
