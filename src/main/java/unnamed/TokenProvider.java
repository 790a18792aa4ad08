package unnamed;

/**
 * The token provider of a FirebaseApiClient.
 */
public interface TokenProvider {
}
