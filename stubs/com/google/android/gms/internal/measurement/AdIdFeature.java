package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flag holder (obfuscated, not served) whose boolean flag
// app.flags.FeatureFlag.adIdFlag reads: supplier is its memoized supplier chain, ending in the AdIdFlagsImpl flags object.
public final class AdIdFeature {
    public static final SupplierChain supplier = new SupplierChain(new SupplierChain(new AdIdFlagsImpl()));
}
