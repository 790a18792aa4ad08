package unnamed;

/**
 * The set-up shared by a plugin's generated APIs: the codec their channels use.
 */
public final class ProxyApiRegistrar {
    private final MessageCodec codec;

    public ProxyApiRegistrar(MessageCodec codec) {
        this.codec = codec;
    }

    public MessageCodec getCodec() {
        return codec;
    }
}
