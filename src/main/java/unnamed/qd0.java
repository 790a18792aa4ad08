package unnamed;

/**
 * The token provider of a g9 client.
 */
public interface qd0 {
}
