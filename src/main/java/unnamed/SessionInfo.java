package unnamed;

/**
 * A value a host API hands back to Dart.
 */
public class SessionInfo {
}
