package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): its one boolean flag a.
public final class B1_2 extends SupplierChain implements A1_2 {
    public static final MeasurementFlag a = new MeasurementFlag(Boolean.FALSE);

    public B1_2() {
        super(null);
    }
}
