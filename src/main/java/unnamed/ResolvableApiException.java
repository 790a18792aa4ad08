/*
 * Exception that wraps a ConnectionOutcome; Checks.check accepts only an outcome with a nonzero
 * errorCode and a non-null resolution.
 */
package unnamed;

final class ConnectionResolutionException extends Exception {
    public final ConnectionOutcome connectionResult;

    public ConnectionResolutionException(ConnectionOutcome status) {
        Checks.check("ResolvableConnectionException can only be created with a connection result containing a resolution.", status.errorCode != 0 && status.resolution != null);
        this.connectionResult = status;
    }
}
