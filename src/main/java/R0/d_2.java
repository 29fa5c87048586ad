package R0;

// Stands for Coil's DiskLruCache.Snapshot (obfuscated in the copy in app.telemetry.CompatAdapter): only the type is
// named.
public abstract class d_2 {
}
