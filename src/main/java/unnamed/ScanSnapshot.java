package unnamed;

/**
 * A state of the barcode scanner handed to a ScanSnapshotHandler.
 */
public class ScanSnapshot {
}
