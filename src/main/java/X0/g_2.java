package X0;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

// Stands for Coil's internal StrongMemoryCache (obfuscated in the copy in app.telemetry.CompatAdapter): get,
// set and trim.
public interface g_2 {
    MemoryCache.Value a(MemoryCache.Key key);

    void i(MemoryCache.Key key, Bitmap bitmap, Map extras);

    void b(int level);
}
