package clientinternal;

// Stands for Play-services-base's RootTelemetryConfigManager as app/signin's library copies name it: the
// root configuration it holds.
public final class TelemetryRoot {
    public Object config;

    public static TelemetryRoot get() {
        throw new UnsupportedOperationException("RootTelemetryConfigManager");
    }
}
