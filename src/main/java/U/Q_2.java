package U;

import java.util.WeakHashMap;

// Stands for androidx.core's ViewCompat (obfuscated in the copy in app.telemetry.CompatAdapter): a its map of
// views to property animators.
public final class Q_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
