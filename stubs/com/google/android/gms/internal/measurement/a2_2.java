package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): its one boolean flag a.
public final class a2_2 extends SupplierChain implements Z1_2 {
    public static final MeasurementFlag a = new MeasurementFlag(Boolean.FALSE);

    public a2_2() {
        super(null);
    }
}
