package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): its one boolean flag, which
// mlkit.barcode.MeasurementFlags.booleanFlag19 reads.
public final class BooleanFlag19FlagsImpl extends SupplierChain implements BooleanFlag19Flags {
    public static final MeasurementFlag flag = new MeasurementFlag(Boolean.FALSE);

    public BooleanFlag19FlagsImpl() {
        super(null);
    }
}
