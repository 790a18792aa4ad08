package unnamed;

/**
 * A snapshot together with the file mtime and length it was read at.
 */
public final class CachedSnapshot {
    public final long lastModified;
    public final long length;
    public final ProgressSnapshot snapshot;

    public CachedSnapshot(long lastModified, long length, ProgressSnapshot snapshot) {
        this.lastModified = lastModified;
        this.length = length;
        this.snapshot = snapshot;
    }
}
