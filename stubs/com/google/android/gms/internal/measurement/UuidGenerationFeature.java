package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flag holder (obfuscated, not served) of the measurement.rb.attribution.uuid_generation flag:
// supplier supplies the UuidGenerationFlagsImpl flags object.
public final class UuidGenerationFeature {
    public static final MeasurementFlag supplier = new MeasurementFlag(new UuidGenerationFlagsImpl());
}
