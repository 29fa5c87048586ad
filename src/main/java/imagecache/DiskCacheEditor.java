/*
 * Two public fields that anyone may assign and an abstract complete(success) that a subclass must
 * supply; nothing here keeps entry and cache consistent with each other.
 */
package imagecache;

import coil.disk.DiskLruCache;

// Stands for Coil's DiskLruCache.Editor as the copy in app.telemetry.CompatAdapter reads it: cache the DiskLruCache it
// edits (its outer instance, which Java can't name), entry its entry, complete(success) (private) completes the edit.
// Only named.
public abstract class DiskCacheEditor {
    public DiskLruCache.Entry entry;
    public DiskLruCache cache;

    public abstract void complete(boolean success);
}
