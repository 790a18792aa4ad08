package unnamed;

/**
 * Tags the future of a snapshot.
 */
public final class SnapshotRequest {
    private SnapshotRequest() {}
}
