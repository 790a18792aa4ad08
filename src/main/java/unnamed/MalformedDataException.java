package unnamed;

import java.io.IOException;

/**
 * Protobuf input that cannot be parsed.
 */
public final class MalformedDataException extends IOException {
    public MalformedDataException(String message) {
        super(message);
    }
}
