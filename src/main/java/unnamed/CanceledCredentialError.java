/*
 * Reports that the user canceled a credential request, passing the message with the platform's
 * user-canceled error type.
 */
package unnamed;

import android.credentials.GetCredentialException;

/**
 * The user canceled the credential request.
 */
public final class CanceledCredentialError extends CredentialRetrievalException {
    public CanceledCredentialError(CharSequence errorMessage) {
        super(errorMessage, GetCredentialException.TYPE_USER_CANCELED);
    }
}
