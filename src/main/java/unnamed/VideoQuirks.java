package unnamed;

/**
 * The video quirks of this device.
 */
public final class VideoQuirks {
    public static final Quirks quirks = new Quirks();

    private VideoQuirks() {}
}
