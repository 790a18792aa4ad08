package unnamed;

import java.util.Locale;

/**
 * Certificate fingerprints written in any common form.
 */
public final class Fingerprints {
    private Fingerprints() {}

    /** Only the hex digits, upper-cased: "ab:CD 12" gives "ABCD12". */
    public static String normalize(String fingerprint) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < fingerprint.length(); i++) {
            char c = fingerprint.charAt(i);
            if (Character.isDigit(c) || 'a' <= c && c < 'g' || 'A' <= c && c < 'G') {
                builder.append(c);
            }
        }
        return builder.toString().toUpperCase(Locale.ROOT);
    }
}
