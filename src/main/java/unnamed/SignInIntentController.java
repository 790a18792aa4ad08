package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs a get-sign-in-intent request; delivers errors like BeginSignInController.
 */
public final class SignInIntentController extends BeginSignInController {
    public SignInIntentController(Executor executor, CredentialErrorCallback callback) {
        super(executor, callback);
    }
}
