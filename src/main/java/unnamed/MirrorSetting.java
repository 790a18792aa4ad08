package unnamed;

/**
 * The mirror mode of an output (an OutputConfiguration MIRROR_MODE_* value).
 */
public final class MirrorSetting {
    public final int value;

    public MirrorSetting(int value) {
        this.value = value;
    }

    public static String describe(int value) {
        return "MirrorMode(value=" + value + ")";
    }
}
