package unnamed;

/**
 * Joins text and numbers.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }
}
