package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): its one boolean flag, which
// app.flags.FeatureFlag.consentFlagA reads.
public final class ConsentAFlagsImpl extends SupplierChain implements ConsentAFlags {
    public static final MeasurementFlag flag = new MeasurementFlag(Boolean.FALSE);

    public ConsentAFlagsImpl() {
        super(null);
    }
}
