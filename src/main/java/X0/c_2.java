package X0;

// Stands for Coil's MemoryCache.Value (obfuscated in the copy in app.telemetry.CompatAdapter): only the type is named.
public abstract class c_2 {
}
