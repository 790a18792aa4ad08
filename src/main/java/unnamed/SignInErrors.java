package unnamed;

import java.util.Set;

/**
 * Play services status codes after which a sign-in request counts as interrupted and may be
 * retried: network error (7), internal error (8), interrupted (14) and timeout (15).
 */
public final class SignInErrors {
    public static final Set<Integer> interruptCodes = Set.of(7, 8, 14, 15);

    private SignInErrors() {}
}
