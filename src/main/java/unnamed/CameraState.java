/*
 * Camera lifecycle states, each paired with a fixed integer code from 0 to 5 that getRaw returns;
 * the constants are declared so that each code equals its ordinal.
 */
package unnamed;

public enum CameraState {

    CLOSED(0),

    CLOSING(1),

    OPEN(2),

    OPENING(3),

    PENDING_OPEN(4),

    UNKNOWN(5);

    private final int raw;

    private static final EntryList $ENTRIES = new ArrayEntryList(values());

    public static final EnumCompanion Companion = new EnumCompanion();


    CameraState(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
