package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the app's Play services clients and sends their invocation telemetry. Message 18 carries
 * one TelemetryEntry: records are batched and sent through the telemetry client once the batch
 * is full or its period has passed (message 17).
 */
public final class ApiManager implements Handler.Callback {
    public final Map clients = new ConcurrentHashMap();
    public final Handler handler;
    public final TelemetryClient telemetry;
    private final ArrayList<InvocationRecord> batch = new ArrayList<>();
    private int batchVersion;

    public ApiManager(Looper looper, TelemetryClient telemetry) {
        this.handler = new Handler(looper, this);
        this.telemetry = telemetry;
    }

    /** Telemetry is reported only when there is a telemetry client to send it through. */
    public boolean canReport() {
        return telemetry != null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 17:
                send();
                return true;
            case 18:
                TelemetryEntry entry = (TelemetryEntry) msg.obj;
                if (!batch.isEmpty() && entry.version != batchVersion) {
                    send();
                }
                if (batch.isEmpty()) {
                    batchVersion = entry.version;
                    handler.sendEmptyMessageDelayed(17, entry.batchPeriodMillis);
                }
                batch.add(entry.record);
                if (batch.size() >= entry.maxInBatch) {
                    send();
                }
                return true;
            default:
                return false;
        }
    }

    private void send() {
        handler.removeMessages(17);
        if (batch.isEmpty()) {
            return;
        }
        ArrayList<InvocationRecord> records = new ArrayList<>(batch);
        batch.clear();
        try {
            ((TelemetryServiceProxy) telemetry.getService()).log(batchVersion, records);
        } catch (RemoteException | IllegalStateException e) {
            Log.w("ApiManager", "Telemetry not sent", e);
        }
    }
}
