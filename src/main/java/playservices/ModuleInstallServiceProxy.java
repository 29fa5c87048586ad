package playservices;

// Stands for play-services-base's module-install service proxy
// (com.google.android.gms.common.moduleinstall.internal.zaf) as the copy in app.telemetry.CompatAdapter reads it: only
// the type is named.
public abstract class ModuleInstallServiceProxy extends BinderProxy {
}
