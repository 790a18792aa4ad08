/*
 * Two media kinds, each carrying a raw int code: IMAGE is 0 and VIDEO is 1, read through getRaw.
 */
package unnamed;

public enum MediaKind {
    IMAGE(0),
    VIDEO(1);

    public static final EnumCompanion Companion = new EnumCompanion();

    private static final EntryList entries = new ArrayEntryList(values());

    private final int raw;

    private MediaKind(final int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }
}
