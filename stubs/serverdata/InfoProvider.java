package serverdata;

// Stands for Firebase Crashlytics' common.InstallIdProvider (Crashlytics is not served): where a settings
// request gets the install id.
public interface InfoProvider {
    String getInstallId();
}
