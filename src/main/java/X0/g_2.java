package X0;

import android.graphics.Bitmap;

import java.util.Map;

// Stands for Coil's StrongMemoryCache (obfuscated in the copy in app.telemetry.CompatAdapter): get, set and trim.
public interface g_2 {
    c_2 a(b_2 key);

    void i(b_2 key, Bitmap bitmap, Map extras);

    void b(int level);
}
