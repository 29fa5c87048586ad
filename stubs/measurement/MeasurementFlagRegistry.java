package measurement;

import java.util.ArrayList;
import java.util.List;

// Stands for play-services-measurement's flag registry (obfuscated, not served), as the measurement flag
// suppliers of mlkit.barcode.MeasurementFlags read it: flags the list of registered flags;
// foregroundSessionElapsedRealtime the flag under which app.telemetry.CompatAdapter's copy gives a session started on
// coming to the foreground its elapsed realtime (only named).
public final class MeasurementFlagRegistry {
    public static final List flags = new ArrayList();
    public static Object foregroundSessionElapsedRealtime;
}
