package S1;

import android.os.Bundle;

// Stands for play-services-measurement's event logger (obfuscated, not served; named by the copy in
// app.telemetry.CompatAdapter): r(origin, name, params) logs an event. Only named.
public abstract class T0_2 {
    public abstract void r(String origin, String name, Bundle params);
}
