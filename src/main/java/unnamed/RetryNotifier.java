/*
 * Turns a finished API call into a telemetry record and posts it to the manager's handler as
 * message 18. onComplete passes through several gates: the manager, the global TelemetryConfig,
 * and a per-connection ConnectionTelemetryConfig chosen by findRetryFeature. It then derives
 * result and connection codes from the task outcome and measures latency when timing is enabled.
 * The method key, duration and start time are captured at construction and read only when the
 * listener fires, so the start time must come from SystemClock.elapsedRealtime.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

public final class RetryNotifier implements TaskCompleteListener {
    public final ApiManager manager;
    /**
     * Method key; it is matched against the allow and deny lists and stored in the record.
     */
    public final int sessionKey;
    public final ClientKey key;
    public final long duration;
    /**
     * Start time on the SystemClock.elapsedRealtime clock; latency is measured against that clock,
     * not against wall time.
     */
    public final long startElapsedMillis;

    public RetryNotifier(ApiManager manager, int sessionKey, ClientKey key, long duration, long startElapsedMillis) {
        this.sessionKey = sessionKey;
        this.key = key;
        this.duration = duration;
        this.startElapsedMillis = startElapsedMillis;
        this.manager = manager;
    }

    /**
     * Returns the connection's telemetry config only when invocation telemetry is on, the method
     * passes the lists, and the holder is still under its logging cap; in every other case it
     * returns null.
     */
    public static ConnectionTelemetryConfig findRetryFeature(ClientHolder retryConfig, ServiceClient endpointInfo, int method) {
        ConnectionInfo connectionInfo = endpointInfo.connectionInfo;
        ConnectionTelemetryConfig telemetryConfig = connectionInfo == null ? null : connectionInfo.telemetryConfig;
        if (telemetryConfig == null || !telemetryConfig.invocationTelemetryEnabled) {
            return null;
        }
        // A non-null allow list wins: the method must appear in it, and the deny list is not read.
        // For example, an allow list of 3 and 5 rejects method 4.
        int[] allowedMethods = telemetryConfig.allowedMethods;
        if (allowedMethods != null) {
            boolean found = false;
            for (int allowed : allowedMethods) {
                if (allowed == method) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }
        } else {
            // The deny list applies only when there is no allow list; with neither list, every
            // method passes.
            int[] deniedMethods = telemetryConfig.deniedMethods;
            if (deniedMethods != null) {
                for (int denied : deniedMethods) {
                    if (denied == method) {
                        return null;
                    }
                }
            }
        }
        // Caps the invocations logged per client holder; at or above maxLoggedInvocations, nothing
        // more is reported.
        if (retryConfig.loggedInvocations < telemetryConfig.maxLoggedInvocations) {
            return telemetryConfig;
        }
        return null;
    }

    @Override
    public final void onComplete(TaskResult task) {
        ApiManager apiManager = this.manager;
        // Each gate below ends the method silently, so a failed check just means no record is
        // sent.
        if (apiManager.canReport()) {
            TelemetryConfig rootConfig = TelemetryConfigManager.getInstance().config;
            // A missing global config still allows reporting, and fallback batch settings are used
            // further down.
            if (rootConfig == null || rootConfig.invocationTelemetryEnabled) {
                ClientKey clientKey = this.key;
                ClientHolder holder = (ClientHolder) apiManager.clients.get(clientKey);
                if (holder != null) {
                    ApiClient client = holder.client;
                    if (client instanceof ServiceClient) {
                        ServiceClient baseClient = (ServiceClient) client;
                        long reportedDuration = this.duration;
                        // Timing needs a positive duration and, when a global config exists, its
                        // timing flag as well.
                        boolean timingEnabled = reportedDuration > 0L;
                        int serviceId = baseClient.serviceId;
                        int version;
                        int batchPeriodMillis;
                        int maxInBatch;
                        if (rootConfig != null) {
                            timingEnabled &= rootConfig.timingTelemetryEnabled;
                            batchPeriodMillis = rootConfig.batchPeriodMillis;
                            maxInBatch = rootConfig.maxInvocationsPerBatch;
                            version = rootConfig.version;
                            // The per-connection config is consulted only when a global config is
                            // present and the client is connected (connectionInfo set and not
                            // connecting). A null verdict vetoes the report. Otherwise it replaces
                            // the global timing flag and the batch limit.
                            if (baseClient.connectionInfo != null && !baseClient.isConnecting()) {
                                ConnectionTelemetryConfig feature = findRetryFeature(holder, baseClient, this.sessionKey);
                                if (feature == null) {
                                    return;
                                }
                                timingEnabled = feature.timingTelemetryEnabled && reportedDuration > 0L;
                                maxInBatch = feature.maxLoggedInvocations;
                            }
                        } else {
                            // Fallbacks when there is no global config: a 5000 ms batch period,
                            // version 0 and up to 100 invocations per batch.
                            batchPeriodMillis = 5000;
                            version = 0;
                            maxInBatch = 100;
                        }
                        int resultCode;
                        // Codes: success gives 0/0 and cancellation gives 100/-1. An ApiFailure
                        // gives its status code plus the connection error code, or -1 when that is
                        // absent. Any other failure gives 101/-1.
                        int connectionCode = 0;
                        if (task.isSuccessful()) {
                            resultCode = 0;
                        } else if (task.canceled) {
                            connectionCode = -1;
                            resultCode = 100;
                        } else {
                            Exception failure = task.getException();
                            if (failure instanceof ApiFailure) {
                                Status status = ((ApiFailure) failure).status;
                                resultCode = status.statusCode;
                                ConnectionOutcome outcome = status.connectionResult;
                                if (outcome == null) {
                                    connectionCode = -1;
                                } else {
                                    connectionCode = outcome.errorCode;
                                }
                            } else {
                                resultCode = 101;
                                connectionCode = -1;
                            }
                        }
                        // Latency is the int difference of two elapsedRealtime readings, while the
                        // end time is wall-clock time. When timing is off, duration and end time
                        // are zeroed and latency stays -1.
                        int latencyMillis = -1;
                        long endTimeMillis;
                        if (timingEnabled) {
                            long startElapsed = this.startElapsedMillis;
                            endTimeMillis = System.currentTimeMillis();
                            latencyMillis = (int) (SystemClock.elapsedRealtime() - startElapsed);
                        } else {
                            reportedDuration = 0L;
                            endTimeMillis = 0L;
                        }
                        int methodKey = this.sessionKey;
                        InvocationRecord record = new InvocationRecord(methodKey, resultCode, connectionCode, reportedDuration,
                                endTimeMillis, null, null, serviceId, latencyMillis);
                        TelemetryEntry retryEnvelope = new TelemetryEntry(record, version, batchPeriodMillis, maxInBatch);
                        // Hand the entry to the manager's handler thread.
                        Handler handler = apiManager.handler;
                        handler.sendMessage(handler.obtainMessage(18, retryEnvelope));
                    }
                }
            }
        }
    }
}
