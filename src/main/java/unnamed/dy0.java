package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

/**
 * Gson's JSON writer under the short names the type adapters call.
 */
public final class dy0 extends JsonWriter {
    public dy0(Writer out) {
        super(out);
    }

    /** Writes null. */
    public void n() throws IOException {
        nullValue();
    }

    /** Starts an object. */
    public void d() throws IOException {
        beginObject();
    }

    /** Writes a property name. */
    public void l(String name) throws IOException {
        name(name);
    }

    /** Writes a number. */
    public void z(long number) throws IOException {
        value(number);
    }

    /** Ends an object. */
    public void k() throws IOException {
        endObject();
    }

    /** Writes a string, or null when it is null. */
    public void D(String text) throws IOException {
        value(text);
    }
}
