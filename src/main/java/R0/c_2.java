package R0;

// Stands for Coil's DiskLruCache.Entry (obfuscated in the copy in app.telemetry.CompatAdapter): a its key.
public abstract class c_2 {
    public String a;
}
