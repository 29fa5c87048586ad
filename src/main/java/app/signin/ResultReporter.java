package app.signin;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Status;

import api.RemoteClient;
import api.StatusException;
import clientinternal.BaseClient;
import clientinternal.ConnectionInfo;
import clientinternal.InvocationRecord;
import clientinternal.RootConfig;
import clientinternal.TelemetryConfig;
import clientinternal.TelemetryRoot;
import com.google.android.gms.common.ConnectionResult;
import tasks.CompletionListener;
import tasks.PendingTask;
import tasks.TaskState;

/**
 * Turns a finished call into an InvocationReport and posts it to the manager's handler. Nothing is
 * sent when telemetry is off, the connection is gone, or the client is not a BaseClient.
 */
public final class ResultReporter implements CompletionListener {
    public final ApiClientManager apiManager;
    public final int requestId;
    public final ClientKey clientKey;
    public final long delayMillis;
    public final long startElapsed;

    public ResultReporter(ApiClientManager apiManager, int requestId, ClientKey clientKey, long delayMillis, long startElapsed) {
        this.apiManager = apiManager;
        this.requestId = requestId;
        this.clientKey = clientKey;
        this.delayMillis = delayMillis;
        this.startElapsed = startElapsed;
    }

    /**
     * Returns the client's telemetry config only if invocation telemetry is on, methodKey passes
     * the key lists, and the connection is below maxCount. Otherwise it returns null. When
     * allowedKeys is set, blockedKeys is ignored.
     */
    public static TelemetryConfig findRetryPolicy(ClientConnection clientConnection, BaseClient baseClient, int methodKey) {
        ConnectionInfo connectionInfo;
        TelemetryConfig config;
        connectionInfo = baseClient.connectionInfo;
        config = connectionInfo == null ? null : connectionInfo.telemetryConfig;
        if (config != null && config.invocationEnabled) {
            int[] allowedKeys = config.allowedKeys;
            boolean excluded = false;
            if (allowedKeys != null) {
                int length = allowedKeys.length;
                int index = 0;
                while (index < length && allowedKeys[index] != methodKey) {
                    index++;
                }
                // not on the allow list
                excluded = index >= length;
            } else {
                int[] blockedKeys = config.blockedKeys;
                if (blockedKeys != null) {
                    int blockedLength = blockedKeys.length;
                    int blockedIndex = 0;
                    while (blockedIndex < blockedLength) {
                        if (blockedKeys[blockedIndex] == methodKey) {
                            excluded = true;
                            break;
                        }
                        blockedIndex++;
                    }
                }
            }
            // The count must be strictly below maxCount: with maxCount 100, a count of 100 gives
            // null.
            if (!excluded && clientConnection.invocationCount < config.maxCount) {
                return config;
            }
        }
        return null;
    }

    // Reports the outcome of a finished call to the manager's handler.
    @Override
    public final void onComplete(PendingTask task) {
        if (this.apiManager.isTelemetryAllowed()) {
            RootConfig rootConfig = (RootConfig) TelemetryRoot.get().config;
            // A missing root config counts as enabled, and the fixed defaults below apply.
            if (rootConfig == null || rootConfig.enabled) {
                ApiClientManager manager = this.apiManager;
                ClientConnection clientConnection = (ClientConnection) manager.connections.get(this.clientKey);
                if (clientConnection != null) {
                    RemoteClient client = clientConnection.client;
                    if (client instanceof BaseClient) {
                        BaseClient baseClient = (BaseClient) client;
                        long endMillis = 0L;
                        // Timing needs a positive recorded start time.
                        boolean timingEnabled = this.delayMillis > 0L;
                        int serviceId = baseClient.serviceId;
                        int version;
                        int batchPeriod;
                        int maxBatchSize;
                        if (rootConfig != null) {
                            timingEnabled &= rootConfig.timingEnabled;
                            batchPeriod = rootConfig.batchPeriodMillis;
                            maxBatchSize = rootConfig.maxBatchSize;
                            version = rootConfig.version;
                            // The per-client config applies only when connection info exists and
                            // the client is not pending. A null result from findRetryPolicy drops
                            // the report entirely.
                            if (baseClient.connectionInfo != null && !baseClient.isPending()) {
                                TelemetryConfig config = findRetryPolicy(clientConnection, baseClient, this.requestId);
                                if (config == null) {
                                    return;
                                }
                                // This replaces the root timing flag instead of combining with it.
                                timingEnabled = config.timingEnabled && this.delayMillis > 0L;
                                maxBatchSize = config.maxCount;
                            }
                        } else {
                            // Defaults with no root config: version 0, batches of up to 100,
                            // period 5000.
                            version = 0;
                            maxBatchSize = 100;
                            batchPeriod = 5000;
                        }
                        int statusCode;
                        int connectionCode;
                        // Status codes are 0 for success, 100 for canceled and 101 for a failure
                        // without a Status. The connection code is -1 whenever no outcome is
                        // known.
                        if (task.succeeded()) {
                            statusCode = 0;
                            connectionCode = 0;
                        } else if (((TaskState) task).canceled) {
                            statusCode = 100;
                            connectionCode = -1;
                        } else {
                            Exception failure = task.failure();
                            if (failure instanceof StatusException) {
                                Status status = ((StatusException) failure).status;
                                statusCode = status.getStatusCode();
                                ConnectionResult outcome = status.getConnectionResult();
                                if (outcome != null) {
                                    connectionCode = outcome.getErrorCode();
                                } else {
                                    connectionCode = -1;
                                }
                            } else {
                                statusCode = 101;
                                connectionCode = -1;
                            }
                        }
                        int latency;
                        long startMillis;
                        if (timingEnabled) {
                            startMillis = this.delayMillis;
                            long elapsedStart = this.startElapsed;
                            endMillis = System.currentTimeMillis();
                            // The int cast overflows for spans above Integer.MAX_VALUE ms, about
                            // 24.8 days.
                            latency = (int) (SystemClock.elapsedRealtime() - elapsedStart);
                        } else {
                            startMillis = 0L;
                            // A latency of -1 with zero start and end times marks an untimed
                            // record.
                            latency = -1;
                        }
                        InvocationRecord record = new InvocationRecord(this.requestId, statusCode, connectionCode, startMillis, endMillis, null, null, serviceId, latency);
                        InvocationReport report = new InvocationReport(record, version, batchPeriod, maxBatchSize);
                        Handler handler = manager.handler;
                        // The receiving handler must treat message 18 as carrying an
                        // InvocationReport.
                        handler.sendMessage(handler.obtainMessage(18, report));
                    }
                }
            }
        }
    }
}
