package unnamed;

/**
 * Receives the error a credential request ended with.
 */
public interface CredentialErrorCallback {
    void o(CredentialRetrievalException error);
}
