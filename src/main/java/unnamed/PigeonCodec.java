package unnamed;

/**
 * The codec of generated (pigeon) channels; kind picks the plugin's codec, 0 being the default.
 */
public final class PigeonCodec implements MessageCodec {
    public final int kind;

    public PigeonCodec(int kind) {
        this.kind = kind;
    }
}
