package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): its one boolean flag a.
public final class p1_2 extends SupplierChain implements n1 {
    public static final MeasurementFlag a = new MeasurementFlag(Boolean.FALSE);

    public p1_2() {
        super(null);
    }
}
