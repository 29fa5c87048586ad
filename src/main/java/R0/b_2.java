package R0;

// Stands for Coil's DiskLruCache.Editor (obfuscated in the copy in app.telemetry.CompatAdapter): d its cache, b its
// entry, a(success) completes the edit. Only named.
public abstract class b_2 {
    public Object b;
    public Object d;

    public abstract void a(boolean success);
}
