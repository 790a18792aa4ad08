/*
 * Binder proxy for the client telemetry service; log flattens a batch of InvocationRecords into
 * one data parcel and hands it to transactOneway under call code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * Proxy of the client telemetry service.
 */
public final class TelemetryServiceProxy extends BaseBinderProxy {
    public TelemetryServiceProxy(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor, kind);
    }

    /** Sends one batch of invocation records (call code 1): the config version, then each record. */
    public void log(int version, List<InvocationRecord> records) throws RemoteException {
        Parcel data = obtainData();
        data.writeInt(version);
        // The count goes before the records so the reader knows how many groups of nine fields
        // follow; each group is written in a fixed order and fixed types, and changing either
        // breaks the layout the service reads.
        data.writeInt(records.size());
        for (InvocationRecord record : records) {
            data.writeInt(record.methodKey);
            data.writeInt(record.resultCode);
            data.writeInt(record.connectionCode);
            data.writeLong(record.startMillis);
            data.writeLong(record.endMillis);
            data.writeString(record.moduleId);
            data.writeString(record.entryPoint);
            data.writeInt(record.serviceId);
            data.writeInt(record.latencyMillis);
        }
        transactOneway(1, data);
    }
}
