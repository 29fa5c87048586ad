package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): its one boolean flag, which
// app.flags.FeatureFlag.consentFlagB reads.
public final class ConsentBFlagsImpl extends SupplierChain implements ConsentBFlags {
    public static final MeasurementFlag flag = new MeasurementFlag(Boolean.FALSE);

    public ConsentBFlagsImpl() {
        super(null);
    }
}
