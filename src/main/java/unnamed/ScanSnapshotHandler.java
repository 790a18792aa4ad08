package unnamed;

/**
 * Receives the scanner's snapshots.
 */
public interface ScanSnapshotHandler {
    void handle(ScanSnapshot snapshot);
}
