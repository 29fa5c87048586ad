package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): its one boolean flag, which
// mlkit.barcode.MeasurementFlags.booleanFlag20 (and its default branch) reads.
public final class BooleanFlag20FlagsImpl extends SupplierChain implements BooleanFlag20Flags {
    public static final MeasurementFlag flag = new MeasurementFlag(Boolean.FALSE);

    public BooleanFlag20FlagsImpl() {
        super(null);
    }
}
