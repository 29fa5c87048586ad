package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): its one boolean flag b.
public final class K1_2 extends SupplierChain implements J1_2 {
    public static final MeasurementFlag b = new MeasurementFlag(Boolean.FALSE);

    public K1_2() {
        super(null);
    }
}
