package unnamed;

/**
 * Names of the Play services auth APIs.
 */
public final class AuthApis {
    public static final String GOOGLE_SIGN_IN = "Auth.GOOGLE_SIGN_IN_API";

    private AuthApis() {}
}
