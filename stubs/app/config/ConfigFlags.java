package app.config;

// Stands for Firebase Crashlytics' Settings.FeatureFlagData (Crashlytics is not served): whether reports,
// ANRs and build ids are collected, kept as given.
public final class ConfigFlags {
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    public ConfigFlags(boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
