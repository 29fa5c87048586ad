package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): its one boolean flag, which
// app.flags.FeatureFlag.adIdFlag reads.
public final class AdIdFlagsImpl extends SupplierChain implements AdIdFlags {
    public static final MeasurementFlag flag = new MeasurementFlag(Boolean.FALSE);

    public AdIdFlagsImpl() {
        super(null);
    }
}
