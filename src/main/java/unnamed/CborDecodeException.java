/*
 * Checked IOException for failures while decoding a CborValue, built from a message or wrapping a
 * cause.
 */
package unnamed;

import java.io.IOException;

public final class CborDecodeException extends IOException {
    public CborDecodeException(String message) {
        super(message);
    }

   public CborDecodeException(Exception error) {
        super("Error in decoding CborValue from bytes", error);
    }
}
