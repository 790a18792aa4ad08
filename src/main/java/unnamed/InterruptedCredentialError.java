package unnamed;

import android.credentials.GetCredentialException;

/**
 * The credential request was interrupted and may be retried.
 */
public final class InterruptedCredentialError extends CredentialRetrievalException {
    public InterruptedCredentialError(CharSequence errorMessage) {
        super(errorMessage, GetCredentialException.TYPE_INTERRUPTED);
    }
}
