package unnamed;

/**
 * Which library-version value a version component reports: 20 target SDK, 21 min SDK, 22 device
 * type, any other the installer.
 */
public final class VersionProvider {
    public final int kind;

    public VersionProvider(int kind) {
        this.kind = kind;
    }
}
