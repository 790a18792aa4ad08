package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Protobuf field annotation: the field's tag and how its integers are encoded.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Marker {
    int tag();

    Policy intEncoding();
}
