package S1;

// Stands for a play-services-measurement class (obfuscated, not served) that the copy in app.telemetry.CompatAdapter
// (kind 14) is made for: only the type is named.
public abstract class f0 {
}
