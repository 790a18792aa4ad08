package unnamed;

/**
 * How a capture ended.
 */
public class CaptureOutcome {
}
