package unnamed;

/**
 * Whether a capture is under way.
 */
public final class CaptureFlag {
    public boolean pending;
}
