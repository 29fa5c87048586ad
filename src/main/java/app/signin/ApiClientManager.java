/*
 * A plain holder of a concurrent map of connections, a handler assigned from outside, and a flag
 * that isTelemetryAllowed returns as is.
 */
package app.signin;

import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Stands for Play-services-base's GoogleApiManager, whose fields are private: its connections by API key,
// its handler and whether telemetry may be sent (kept as given).
public final class ApiClientManager {
    /**
     * ConcurrentHashMap rejects null keys and values.
     */
    public final Map connections = new ConcurrentHashMap();
    public Handler handler;
    public boolean telemetryAllowed;

    public boolean isTelemetryAllowed() {
        return this.telemetryAllowed;
    }
}
