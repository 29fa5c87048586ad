package S1;

import java.util.ArrayList;
import java.util.List;

// Stands for play-services-measurement's flag registry (obfuscated, not served), as the measurement flag
// suppliers of mlkit.barcode.MeasurementFlags read it: the list of registered flags; e1 the flag that
// app.telemetry.CompatAdapter's copy names (only named).
public final class B_2 {
    public static final List a = new ArrayList();
    public static Object e1;
}
