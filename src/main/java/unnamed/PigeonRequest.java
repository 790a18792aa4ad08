package unnamed;

/**
 * A request as it arrives from Dart.
 */
public class PigeonRequest {
}
