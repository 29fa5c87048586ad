package playservices;

// Stands for play-services-base's telemetry logging service proxy (com.google.android.gms.common.internal.service.zai)
// as the copy in app.telemetry.CompatAdapter reads it: only the type is named.
public abstract class TelemetryServiceProxy extends BinderProxy {
}
