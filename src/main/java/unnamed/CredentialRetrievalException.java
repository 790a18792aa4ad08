package unnamed;

/**
 * Base of the errors a credential request ends with: a message and the error type string.
 */
public class CredentialRetrievalException extends Exception {
    public final String type;

    public CredentialRetrievalException(CharSequence errorMessage, String type) {
        super(errorMessage == null ? null : errorMessage.toString());
        this.type = type;
    }
}
