package X0;

import android.graphics.Bitmap;

import java.util.Map;

// Stands for Coil's WeakMemoryCache (obfuscated in the copy in app.telemetry.CompatAdapter): f(key, bitmap, extras,
// size) keeps a bitmap. Only named.
public interface h {
    void f(b_2 key, Bitmap bitmap, Map extras, int size);
}
