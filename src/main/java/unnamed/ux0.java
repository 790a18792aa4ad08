package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * Gson's JSON reader under the short names the type adapters call; unreadable input throws w31.
 */
public final class ux0 extends JsonReader {
    public ux0(Reader in) {
        super(in);
    }

    /** The next token's kind. */
    public JsonTokenType J() {
        try {
            return JsonTokenType.valueOf(peek().name());
        } catch (IOException e) {
            throw new w31(e);
        }
    }

    /** Consumes a null. */
    public void F() {
        try {
            nextNull();
        } catch (IOException e) {
            throw new w31(e);
        }
    }

    /** Consumes the start of an object. */
    public void b() {
        try {
            beginObject();
        } catch (IOException e) {
            throw new w31(e);
        }
    }

    /** Consumes the end of an object. */
    public void k() {
        try {
            endObject();
        } catch (IOException e) {
            throw new w31(e);
        }
    }

    /** Consumes a property name. */
    public String D() {
        try {
            return nextName();
        } catch (IOException e) {
            throw new w31(e);
        }
    }

    /** Consumes an int. */
    public int B() {
        try {
            return nextInt();
        } catch (IOException | NumberFormatException e) {
            throw new w31(e);
        }
    }

    /** Consumes a string. */
    public String H() {
        try {
            return nextString();
        } catch (IOException e) {
            throw new w31(e);
        }
    }
}
