package unnamed;

import android.credentials.GetCredentialException;

/**
 * No credential is available for the request.
 */
public final class NoCredentialError extends CredentialRetrievalException {
    public NoCredentialError(CharSequence errorMessage) {
        super(errorMessage, GetCredentialException.TYPE_NO_CREDENTIAL);
    }
}
