package com.google.android.gms.internal.measurement;

// Stands for play-services-measurement's flag factory (obfuscated, not served): a long, string or boolean
// flag by name, with its registry index and default value.
public final class FlagFactory {
    /**
     * Name and index are ignored here; the library looks flags up by name.
     */
    public MeasurementFlag longFlag(int index, String name, long defaultValue) {
        return new MeasurementFlag(defaultValue);
    }

    public MeasurementFlag stringFlag(String name, int index, String defaultValue) {
        return new MeasurementFlag(defaultValue);
    }

    public MeasurementFlag booleanFlag(String name, int index, boolean defaultValue) {
        return new MeasurementFlag(defaultValue);
    }
}
