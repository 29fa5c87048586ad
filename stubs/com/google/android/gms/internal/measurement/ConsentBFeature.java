package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flag holder (obfuscated, not served) whose boolean flag
// app.flags.FeatureFlag.consentFlagB reads: supplier is its memoized supplier chain, ending in the ConsentBFlagsImpl flags object.
public final class ConsentBFeature {
    public static final SupplierChain supplier = new SupplierChain(new SupplierChain(new ConsentBFlagsImpl()));
}
