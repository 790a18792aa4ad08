/*
 * Gson adapter that stores a Locale as its toString text and reads it back. Reading splits the
 * text on underscores into language, country and variant. A JSON null maps to a null Locale in
 * both directions.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

public class LocaleAdapter extends TypeAdapter<Locale> {
  @Override
  public final Locale read(final JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    final String nextString = in.nextString();
    // StringTokenizer skips empty tokens, so "en__X" reads as language "en" and country "X".
    // Tokens after the third are ignored.
    final StringTokenizer st = new StringTokenizer(nextString, "_");
    final String language = st.hasMoreElements() ? st.nextToken() : null;
    final String country = st.hasMoreElements() ? st.nextToken() : null;
    final String variant = st.hasMoreElements() ? st.nextToken() : null;
    // "en" gives Locale("en"), while "en_US" gives Locale("en", "US"). An empty string leaves
    // language null, which the Locale constructor rejects with NullPointerException.
    if ((country == null) && (variant == null)) {
      return new Locale(language);
    } else if (variant == null) {
      return new Locale(language, country);
    }
    return new Locale(language, country, variant);
  }

  @Override
  public final void write(final JsonWriter out, final Locale value) throws IOException {
    out.value(value == null ? null : value.toString());
  }
}
