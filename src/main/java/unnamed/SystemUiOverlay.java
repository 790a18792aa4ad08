/*
 * Overlay kinds, each tied to the exact string that encodes it.
 */
package unnamed;

public enum SystemUiOverlay {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    private String encodedName;

    private SystemUiOverlay(String str) {
        this.encodedName = str;
    }

    /**
     * Scans every constant for an exact, case-sensitive match of the encoded name. An unknown or
     * null string matches none and throws NoSuchFieldException.
     */
    public static SystemUiOverlay fromValue(String str) throws NoSuchFieldException {
        for (SystemUiOverlay systemUiOverlay : values()) {
            if (systemUiOverlay.encodedName.equals(str)) {
                return systemUiOverlay;
            }
        }
        throw new NoSuchFieldException(Strings.concat("No such SystemUiOverlay: ", str));
    }
}
