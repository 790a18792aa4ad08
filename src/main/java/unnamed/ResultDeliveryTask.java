/*
 * Runnable that hands a stored credential error to a callback's onError, with kind choosing how a
 * missing error is treated.
 */
package unnamed;

public final class ResultDeliveryTask implements Runnable {
    public final int kind;
    public final CredentialErrorCallback callback;
    public final CredentialRetrievalException error;

    public ResultDeliveryTask(CredentialErrorCallback callback, CredentialRetrievalException error, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.error = error;
    }

    public final void run() {
        switch (this.kind) {
            // Kind 0 passes the error exactly as stored, null included.
            case 0:
                CredentialErrorCallback target = this.callback;
                CredentialRetrievalException exception = this.error;
                target.onError(exception);
                return;
            default:
                CredentialErrorCallback receiver = this.callback;
                CredentialRetrievalException result = this.error;
                // Other kinds never pass null: a missing error becomes an
                // UnknownCredentialException with a fixed message and the TYPE_UNKNOWN type
                // string.
                if (result == null) {
                    result = new UnknownCredentialException("No provider data returned");
                }
                receiver.onError(result);
                return;
        }
    }
}
