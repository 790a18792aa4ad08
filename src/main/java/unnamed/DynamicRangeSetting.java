package unnamed;

/**
 * The dynamic range profile of an output (a DynamicRangeProfiles value; 1 is standard).
 */
public final class DynamicRangeSetting {
    public final long value;

    public DynamicRangeSetting(long value) {
        this.value = value;
    }

    public static String describe(long value) {
        return "DynamicRangeProfile(value=" + value + ")";
    }
}
