package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): its one boolean flag, which
// mlkit.barcode.MeasurementFlags.booleanFlag4 reads.
public final class BooleanFlag4FlagsImpl extends SupplierChain implements BooleanFlag4Flags {
    public static final MeasurementFlag flag = new MeasurementFlag(Boolean.FALSE);

    public BooleanFlag4FlagsImpl() {
        super(null);
    }
}
