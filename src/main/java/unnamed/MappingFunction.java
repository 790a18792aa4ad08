package unnamed;

import java.util.Locale;

/**
 * A function picked by kind.
 * Kind 15: a byte to its two hex digits, for certificate digests.
 */
public final class MappingFunction implements Transformer {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 15:
                return String.format(Locale.ROOT, "%02x", (Byte) value);
            default:
                throw new IllegalStateException("No mapping function of kind " + kind);
        }
    }
}
