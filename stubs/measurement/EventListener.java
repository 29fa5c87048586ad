package measurement;

import android.os.Bundle;

// Stands for play-services-measurement's event listener (obfuscated, not served; implemented by the copy in
// app.telemetry.CompatAdapter): onEvent(origin, name, params) an event.
public interface EventListener {
    void onEvent(String origin, String name, Bundle params);
}
