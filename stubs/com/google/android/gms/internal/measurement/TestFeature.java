package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flag holder (obfuscated, not served) of the measurement.test flags:
// supplier supplies the TestFlagsImpl flags object.
public final class TestFeature {
    public static final MeasurementFlag supplier = new MeasurementFlag(new TestFlagsImpl());
}
