package X0;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

// Stands for Coil's internal WeakMemoryCache (obfuscated in the copy in app.telemetry.CompatAdapter): f(key,
// bitmap, extras, size) keeps a bitmap. Only named.
public interface h {
    void f(MemoryCache.Key key, Bitmap bitmap, Map extras, int size);
}
