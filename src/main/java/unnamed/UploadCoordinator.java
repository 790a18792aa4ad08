package unnamed;

/**
 * Uploads stored events: the store they come from and the store that counts dropped ones.
 */
public final class UploadCoordinator {
    public final Object eventStore;
    public final Object metricsStore;

    public UploadCoordinator(Object eventStore, Object metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
