package measurement;

import android.os.Bundle;

// Stands for play-services-measurement's event logger (obfuscated, not served; named by the copy in
// app.telemetry.CompatAdapter): logEvent(origin, name, params) logs an event. Only named.
public abstract class EventLogger {
    public abstract void logEvent(String origin, String name, Bundle params);
}
