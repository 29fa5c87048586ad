package clientinternal;

// Stands for Play-services-base's ConnectionTelemetryConfiguration as app/signin's library copies name it:
// its fields, kept as given.
public final class TelemetryConfig {
    public boolean invocationEnabled;
    public boolean timingEnabled;
    public int[] allowedKeys;
    public int[] blockedKeys;
    public int maxCount;
}
