package unnamed;

public final class FidoDefaults {

    public static final in1 defaultOptions;

    static {
        // Reads these static fields so their classes are initialized first.
        int size = ao2.s;
        Object[] entries = up2.y;
        new hq2("FIDO");
        // Built once when the class is initialized and shared by every reader.
        defaultOptions = new in1(Boolean.FALSE, 10);
    }
}
