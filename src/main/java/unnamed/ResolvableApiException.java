package unnamed;

final class ConnectionResolutionException extends Exception {
    public final ConnectionStatus connectionResult;

    public ConnectionResolutionException(ConnectionStatus status) {
        // Requires a non-zero status code and a non-null resolution.
        Checks.check("ResolvableConnectionException can only be created with a connection result containing a resolution.", status.statusCode != 0 && status.resolution != null);
        this.connectionResult = status;
    }
}
