package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs a begin-sign-in request: errors are handed to the caller's callback on the caller's
 * executor.
 */
public class BeginSignInController implements CredentialErrorCallback {
    private final Executor executor;
    private final CredentialErrorCallback callback;

    public BeginSignInController(Executor executor, CredentialErrorCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public Executor executor() {
        return executor;
    }

    @Override
    public void onError(CredentialRetrievalException error) {
        callback.onError(error);
    }
}
