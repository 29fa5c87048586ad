package serverdata;

// Stands for Firebase Crashlytics' common.IdManager (Crashlytics is not served), the InstallIdProvider a
// settings request is built with: it hands out the install id it was given.
public final class DefaultInfoProvider implements InfoProvider {
    private final String installId;

    public DefaultInfoProvider(String installId) {
        this.installId = installId;
    }

    @Override
    public String getInstallId() {
        // Returns the id it was given, whereas IdManager generates and stores one.
        return this.installId;
    }
}
