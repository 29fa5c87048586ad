package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): its one boolean flag, which
// mlkit.barcode.MeasurementFlags.booleanFlag17 reads.
public final class BooleanFlag17FlagsImpl extends SupplierChain implements BooleanFlag17Flags {
    public static final MeasurementFlag flag = new MeasurementFlag(Boolean.FALSE);

    public BooleanFlag17FlagsImpl() {
        super(null);
    }
}
