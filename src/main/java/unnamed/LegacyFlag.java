package unnamed;

/**
 * Tells whether the legacy behaviour applies.
 */
public interface LegacyFlag {
    boolean isLegacy();
}
