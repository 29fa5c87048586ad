package measurement;

import java.util.ArrayList;
import java.util.List;

// Stands for play-services-measurement's flag registry (obfuscated, not served), as the measurement flag
// suppliers of app.flags.FeatureFlag and mlkit.barcode.MeasurementFlags read it (so that the registry is
// set up first): flags the list of registered flags;
// foregroundSessionElapsedRealtime the flag under which app.telemetry.CompatAdapter's copy gives a session started on
// coming to the foreground its elapsed realtime (only named).
public final class MeasurementFlagRegistry {
    public static final List flags = new ArrayList();
    public static Object foregroundSessionElapsedRealtime;
}
