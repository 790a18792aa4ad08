/*
 * Unchecked exception that carries an optional name and payload object along with its message; the
 * one-argument constructor leaves both null.
 */
package unnamed;

public final class DetailedException extends RuntimeException {
    public final String name;

    public final Object payload;

    public DetailedException(String name, String message, Object payload) {
        super(message);
        this.payload = payload;
        this.name = name;
    }

    public DetailedException(String message) {
        this(null, message, null);
    }
}
