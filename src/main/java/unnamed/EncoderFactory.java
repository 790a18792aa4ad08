package unnamed;

import java.lang.annotation.Annotation;

/**
 * A {@link Marker} value built in code, used as a field descriptor property.
 */
public final class EncoderFactory implements Marker {
    private final int tag;
    private final Policy intEncoding;

    public EncoderFactory(int tag, Policy intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Policy intEncoding() {
        return intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Marker.class;
    }
}
