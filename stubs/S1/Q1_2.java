package S1;

import android.os.Bundle;

// Stands for play-services-measurement's event listener (obfuscated, not served; named by the copy in
// app.telemetry.CompatAdapter): c(origin, name, params) an event.
public interface Q1_2 {
    void c(String origin, String name, Bundle params);
}
