package R0;

// Stands for Coil's DiskLruCache (obfuscated in the copy in app.telemetry.CompatAdapter): m(key) the snapshot of an
// entry. Only named.
public abstract class g_2 {
    public abstract d_2 m(String key);
}
