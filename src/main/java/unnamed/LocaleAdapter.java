package unnamed;

import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Locales are stored as "language_country_variant" strings; JSON null maps to a null Locale.
 */
public class LocaleAdapter extends y32 {
  @Override
  public final Object b(final ux0 in) {
    if (in.J() == JsonTokenType.NULL) {
      in.F();
      return null;
    }
    final String nextString = in.H();
    // StringTokenizer skips empty tokens, so "en__X" reads X as the country; tokens after the
    // third are ignored.
    final StringTokenizer st = new StringTokenizer(nextString, "_");
    final String language = st.hasMoreElements() ? st.nextToken() : null;
    final String country = st.hasMoreElements() ? st.nextToken() : null;
    final String variant = st.hasMoreElements() ? st.nextToken() : null;
    if ((country == null) && (variant == null)) {
      return new Locale(language);
    } else if (variant == null) {
      return new Locale(language, country);
    }
    return new Locale(language, country, variant);
  }

  @Override
  public final void c(final dy0 out, final Object value) throws IOException {
    // Locale.toString() gives the underscore form that the reader splits.
    out.D(value == null ? null : ((Locale) value).toString());
  }
}
