package unnamed;

/**
 * Receives the error a credential request ended with.
 */
public interface ky {
    void o(CredentialRetrievalException error);
}
