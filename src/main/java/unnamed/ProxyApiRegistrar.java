package unnamed;

/**
 * The set-up shared by a plugin's generated APIs: the codec their channels use.
 */
public final class ProxyApiRegistrar {
    private final e51 codec;

    public ProxyApiRegistrar(e51 codec) {
        this.codec = codec;
    }

    public e51 getCodec() {
        return codec;
    }
}
