package R0;

// Stands for Coil's RealDiskCache.RealSnapshot (obfuscated in the copy in app.telemetry.CompatAdapter): the snapshot
// it wraps.
public final class i {
    public final d_2 snapshot;

    public i(d_2 snapshot) {
        this.snapshot = snapshot;
    }
}
