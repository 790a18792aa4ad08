package unnamed;

/**
 * Text building helpers.
 */
public final class Texts {
    private Texts() {
    }

    public static String build(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
