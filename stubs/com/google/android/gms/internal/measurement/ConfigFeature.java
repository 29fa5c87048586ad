package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flag holder (obfuscated, not served) of the measurement settings (upload, config, sgtm, attribution ... flags) that app.flags.FeatureFlag and mlkit.barcode.MeasurementFlags read:
// supplier supplies the ConfigFlagsImpl flags object.
public final class ConfigFeature {
    public static final MeasurementFlag supplier = new MeasurementFlag(new ConfigFlagsImpl());
}
