/*
 * Credential exception of unknown type; the one-argument constructor supplies a fixed type string,
 * while the two-argument one rejects an empty type after calling super.
 */
package unnamed;

public final class UnknownCredentialException extends CredentialRetrievalException {
    public UnknownCredentialException(CharSequence errMsg) {
        super(errMsg, "android.credentials.GetCredentialException.TYPE_UNKNOWN");
    }

    public UnknownCredentialException(CharSequence errMsg, String type) {
        super(errMsg, type);
        // An empty type is reported through ThrowUtils.throwIllegalArgument, after super has
        // already received it.
        if (!(type.length() > 0)) {
            ThrowUtils.throwIllegalArgument("type must not be empty");
            throw null;
        }
    }
}
