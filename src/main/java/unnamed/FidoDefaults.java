package unnamed;

public final class FidoDefaults {

    public static final FidoOptions defaultOptions;

    static {
        // Reads these static fields so their classes are initialized first.
        int size = FidoTableSize.size;
        Object[] entries = FidoEntries.entries;
        new FidoApi("FIDO");
        // Built once when the class is initialized and shared by every reader.
        defaultOptions = new FidoOptions(Boolean.FALSE, 10);
    }
}
