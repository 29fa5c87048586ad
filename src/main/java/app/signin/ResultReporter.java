/*
 * Builds one MethodInvocation per completed task, using timing captured at construction and
 * settings read at completion. onComplete looks up the live connection by API key and merges the
 * root telemetry settings with the per-client ones chosen by findTelemetryConfig. It then sorts
 * the task outcome into a status code and a connection code and wraps the invocation with the
 * version and batching limits. The report leaves only as a handler message, so onComplete itself
 * sends nothing.
 */
package app.signin;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Turns a finished call into an InvocationReport and posts it to the manager's handler. Nothing is
 * sent when telemetry is off, the connection is gone, or the client is not a BaseGmsClient.
 */
public final class ResultReporter implements OnCompleteListener {
    public final ApiClientManager apiManager;
    public final int methodKey;
    public final ApiKey apiKey;
    /**
     * Wall-clock start in milliseconds; a value of zero or less turns timing off for this report.
     */
    public final long startTimeMillis;
    /**
     * Subtracted from SystemClock.elapsedRealtime at completion to get latency, so it must come
     * from that same clock.
     */
    public final long startElapsedRealtime;

    public ResultReporter(ApiClientManager apiManager, int methodKey, ApiKey apiKey, long startTimeMillis, long startElapsedRealtime) {
        this.apiManager = apiManager;
        this.methodKey = methodKey;
        this.apiKey = apiKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedRealtime = startElapsedRealtime;
    }

    /**
     * Returns the client's config only when method-invocation telemetry is on, methodKey passes
     * the lists and the connection has logged fewer calls than the cap; otherwise it returns null.
     * When an allow list is present it decides alone, and the disallow list is ignored.
     */
    public static ConnectionTelemetryConfiguration findTelemetryConfig(ClientConnection clientConnection, BaseGmsClient baseClient, int methodKey) {
        ConnectionTelemetryConfiguration config;
        config = baseClient.getTelemetryConfiguration();
        if (config != null && config.getMethodInvocationTelemetryEnabled()) {
            int[] allowedKeys = config.getMethodInvocationMethodKeyAllowlist();
            boolean excluded = false;
            if (allowedKeys != null) {
                int length = allowedKeys.length;
                int index = 0;
                // Linear scan. With allow list {3, 7}, key 7 stops at index 1 and is kept, while
                // key 5 runs to index 2, which equals the length, and is excluded.
                while (index < length && allowedKeys[index] != methodKey) {
                    index++;
                }
                // not on the allow list
                excluded = index >= length;
            } else {
                // Read only when there is no allow list; a null disallow list excludes nothing.
                int[] blockedKeys = config.getMethodInvocationMethodKeyDisallowlist();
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
            // The cap is compared with the connection's running count; for example, a maximum of
            // 10 with a count of 10 returns null.
            if (!excluded && clientConnection.invocationCount < config.getMaxMethodInvocationsLogged()) {
                return config;
            }
        }
        return null;
    }

    // Reports the outcome of a finished call to the manager's handler.
    @Override
    public final void onComplete(Task task) {
        // Each gate below returns silently, so no exception leaves onComplete when telemetry is
        // off or the connection is missing.
        if (this.apiManager.isTelemetryAllowed()) {
            RootTelemetryConfiguration rootConfig = RootTelemetryConfigManager.getInstance().getConfig();
            // A missing root config does not block reporting; the defaults set further down are
            // used instead.
            if (rootConfig == null || rootConfig.getMethodInvocationTelemetryEnabled()) {
                ApiClientManager manager = this.apiManager;
                ClientConnection clientConnection = (ClientConnection) manager.connections.get(this.apiKey);
                if (clientConnection != null) {
                    Api.Client client = clientConnection.client;
                    if (client instanceof BaseGmsClient) {
                        BaseGmsClient baseClient = (BaseGmsClient) client;
                        long endMillis = 0L;
                        // Timing starts as enabled only for a positive start time; the root and
                        // client settings below can change it.
                        boolean timingEnabled = this.startTimeMillis > 0L;
                        int serviceId = baseClient.getGCoreServiceId();
                        int version;
                        int batchPeriod;
                        int maxBatchSize;
                        if (rootConfig != null) {
                            timingEnabled &= rootConfig.getMethodTimingTelemetryEnabled();
                            batchPeriod = rootConfig.getBatchPeriodMillis();
                            maxBatchSize = rootConfig.getMaxMethodInvocationsInBatch();
                            version = rootConfig.getVersion();
                            // The per-client config applies only when connection info exists and
                            // the client is not pending. A null result from findTelemetryConfig drops
                            // the report entirely.
                            if (baseClient.hasConnectionInfo() && !baseClient.isConnecting()) {
                                ConnectionTelemetryConfiguration config = findTelemetryConfig(clientConnection, baseClient, this.methodKey);
                                if (config == null) {
                                    return;
                                }
                                // This replaces the root timing decision instead of combining with
                                // it, so the client setting alone decides, still limited to a
                                // positive start time.
                                timingEnabled = config.getMethodTimingTelemetryEnabled() && this.startTimeMillis > 0L;
                                // The client's log cap replaces the root batch size; batchPeriod
                                // and version stay as read from the root.
                                maxBatchSize = config.getMaxMethodInvocationsLogged();
                            }
                        } else {
                            // Without a root config, the report uses version 0, up to 100
                            // invocations per batch and a 5000 ms batch period.
                            version = 0;
                            maxBatchSize = 100;
                            batchPeriod = 5000;
                        }
                        int statusCode;
                        int connectionCode;
                        // Success gives codes 0 and 0, and cancellation gives 100 and -1. An
                        // ApiException gives its status code and either the connection error code
                        // or -1, and any other failure gives 101 and -1.
                        if (task.isSuccessful()) {
                            statusCode = 0;
                            connectionCode = 0;
                        } else if (task.isCanceled()) {
                            statusCode = 100;
                            connectionCode = -1;
                        } else {
                            Exception failure = task.getException();
                            if (failure instanceof ApiException) {
                                Status status = ((ApiException) failure).getStatus();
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
                        // With timing off, the report has start 0, end 0 and latency -1.
                        if (timingEnabled) {
                            startMillis = this.startTimeMillis;
                            long elapsedStart = this.startElapsedRealtime;
                            endMillis = System.currentTimeMillis();
                            // Cast to int; for example, an elapsed start of 1000 and a current
                            // elapsed time of 1250 give a latency of 250.
                            latency = (int) (SystemClock.elapsedRealtime() - elapsedStart);
                        } else {
                            startMillis = 0L;
                            latency = -1;
                        }
                        MethodInvocation record = new MethodInvocation(this.methodKey, statusCode, connectionCode, startMillis, endMillis, null, null, serviceId, latency);
                        InvocationReport report = new InvocationReport(record, version, batchPeriod, maxBatchSize);
                        Handler handler = manager.handler;
                        // The report travels as the message object with what set to 18, so it is
                        // handled later on the handler's thread and not inside onComplete.
                        handler.sendMessage(handler.obtainMessage(18, report));
                    }
                }
            }
        }
    }
}
