package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flag holder (obfuscated, not served) whose boolean flag
// app.flags.FeatureFlag.consentFlagA reads: supplier is its memoized supplier chain, ending in the ConsentAFlagsImpl flags object.
public final class ConsentAFeature {
    public static final SupplierChain supplier = new SupplierChain(new SupplierChain(new ConsentAFlagsImpl()));
}
