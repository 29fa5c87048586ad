package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served) of the measurement settings (upload, config, sgtm, attribution ... flags) that app.flags.FeatureFlag and mlkit.barcode.MeasurementFlags read:
// factory makes its flags.
public final class ConfigFlagsImpl {
    public static final FlagFactory factory = new FlagFactory();
}
