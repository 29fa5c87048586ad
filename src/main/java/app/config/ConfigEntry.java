package app.config;

import modules.SourceInfo;

/**
 * A copy of Firebase Crashlytics' Settings, as ConfigFactory (its default settings) builds it.
 * All fields are final and assigned only here; the session and flag objects are stored as given,
 * not copied.
 */
public final class ConfigEntry {

    public final SourceInfo sessionData;
    public final ConfigFlags featureFlagData;
    public final long expiresAtMillis;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public ConfigEntry(long expiresAtMillis, SourceInfo sessionData, ConfigFlags featureFlagData, double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionData = sessionData;
        this.featureFlagData = featureFlagData;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
