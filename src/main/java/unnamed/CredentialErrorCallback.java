package unnamed;

/**
 * Receives the error a credential request ended with.
 */
public interface CredentialErrorCallback {
    void onError(CredentialRetrievalException error);
}
