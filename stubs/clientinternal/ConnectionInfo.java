package clientinternal;

// Stands for Play-services-base's ConnectionInfo (common.internal.zzk) as app/signin's library copies name it:
// the telemetry configuration it carries.
public final class ConnectionInfo {
    public TelemetryConfig telemetryConfig;
}
