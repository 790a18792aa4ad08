package unnamed;

/**
 * A snapshot to take: JPEG quality, rotation in degrees, and the completer of its future.
 */
public final class SnapshotParams {
    public final int jpegQuality;
    public final int rotationDegrees;
    public final FutureCompleter completer;

    public SnapshotParams(int jpegQuality, int rotationDegrees, FutureCompleter completer) {
        this.jpegQuality = jpegQuality;
        this.rotationDegrees = rotationDegrees;
        this.completer = completer;
    }
}
