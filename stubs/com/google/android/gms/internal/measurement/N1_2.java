package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): its one boolean flag a.
public final class N1_2 extends SupplierChain implements M1_2 {
    public static final MeasurementFlag a = new MeasurementFlag(Boolean.FALSE);

    public N1_2() {
        super(null);
    }
}
