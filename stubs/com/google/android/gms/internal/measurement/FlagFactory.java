package com.google.android.gms.internal.measurement;

// Stands for play-services-measurement's flag factory (obfuscated, not served): a long (N), string (P) or
// boolean (L) flag by name, with its registry index and default value.
public final class FlagFactory {
    public MeasurementFlag N(int index, String name, long defaultValue) {
        return new MeasurementFlag(defaultValue);
    }

    public MeasurementFlag P(String name, int index, String defaultValue) {
        return new MeasurementFlag(defaultValue);
    }

    public MeasurementFlag L(String name, int index, boolean defaultValue) {
        return new MeasurementFlag(defaultValue);
    }
}
