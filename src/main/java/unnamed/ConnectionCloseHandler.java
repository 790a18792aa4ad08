/*
 * Reacts to one connection by kind. Kind 0 finalizes a closed connection: under its stateLock it
 * sets the state to closed, then removes it from the registry under the registry's lock. It then
 * completes the publisher with Unit and releases the resource. Any other kind reads the closing
 * flag under stateLock and returns it as a Boolean.
 */
package unnamed;

import android.util.Log;

public final class ConnectionCloseHandler implements Transformer {
    public final int kind;
    public final Connection connection;

    public ConnectionCloseHandler(Connection connection, int i) {
        this.kind = i;
        this.connection = connection;
    }

    @Override // unnamed.Transformer
    public final Object apply(Object obj) {
        boolean z;
        switch (this.kind) {
            case 0:
                // The Throwable is only cast; it does not affect how the connection is finalized.
                Throwable th = (Throwable) obj;
                Connection connection = this.connection;
                synchronized (connection.stateLock) {
                    connection.state = ClosedState.INSTANCE;
                    Log.d("CXCP", connection + " is closed");
                }
                ConnectionRegistry connectionRegistry = connection.registry;
                Log.d("CXCP", connection + " finalized");
                // Registry removal takes the registry's own lock, separate from the state lock
                // released just above.
                synchronized (connectionRegistry.lock) {
                    connectionRegistry.connections.remove(connection);
                }
                connection.publisher.complete(Unit.INSTANCE);
                Cleanup.release(connection.resource);
                return Unit.INSTANCE;
            default:
                ((Unit) obj).getClass();
                // The flag is read under the same lock that guards the state.
                synchronized (this.connection.stateLock) {
                    z = this.connection.closing;
                }
                return Boolean.valueOf(z);
        }
    }
}
