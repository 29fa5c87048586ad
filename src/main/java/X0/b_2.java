package X0;

// Stands for Coil's MemoryCache.Key (obfuscated in the copy in app.telemetry.CompatAdapter): only the type is named.
public abstract class b_2 {
}
