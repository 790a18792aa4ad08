package unnamed;

/**
 * Told when the transformation of a surface's frames changes.
 */
public interface SettingsListener {
    void applySettings(TransformInfo info);
}
