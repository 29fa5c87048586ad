package clientinternal;

// Stands for Play-services-base's RootTelemetryConfiguration as app/signin's library copies name it: its
// fields, kept as given.
public final class RootConfig {
    public boolean enabled;
    public boolean timingEnabled;
    public int batchPeriodMillis;
    public int maxBatchSize;
    public int version;
}
