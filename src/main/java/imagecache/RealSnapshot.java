/*
 * Wraps one DiskLruCache snapshot in a final field fixed at construction and adds no behaviour of
 * its own.
 */
package imagecache;

import coil.disk.DiskLruCache;

// Stands for Coil's RealDiskCache.RealSnapshot (private) as the copy in app.telemetry.CompatAdapter makes it: the
// DiskLruCache snapshot it wraps.
public final class RealSnapshot {
    public final DiskLruCache.Snapshot snapshot;

    public RealSnapshot(DiskLruCache.Snapshot snapshot) {
        this.snapshot = snapshot;
    }
}
