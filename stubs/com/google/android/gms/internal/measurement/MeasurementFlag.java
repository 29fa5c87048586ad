package com.google.android.gms.internal.measurement;

// Stands for play-services-measurement's phenotype flag and supplier (obfuscated, not served): with no
// phenotype store on this machine, a flag answers the default value it was made with.
public final class MeasurementFlag {
    private final Object value;

    public MeasurementFlag(Object value) {
        this.value = value;
    }

    public Object get() {
        return this.value;
    }
}
