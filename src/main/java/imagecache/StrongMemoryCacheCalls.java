/*
 * Three calls an implementing cache must provide: look up a value by key, store a bitmap with an
 * untyped extras map, and trim by a memory level.
 */
package imagecache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

// Stands for Coil's StrongMemoryCache as the copy in app.telemetry.CompatAdapter implements it: of its members only
// get, set and trimMemory.
public interface StrongMemoryCacheCalls {
    MemoryCache.Value get(MemoryCache.Key key);

    void set(MemoryCache.Key key, Bitmap bitmap, Map extras);

    void trimMemory(int level);
}
