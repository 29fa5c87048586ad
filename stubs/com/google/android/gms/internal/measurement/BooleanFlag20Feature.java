package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flag holder (obfuscated, not served) whose boolean flag
// mlkit.barcode.MeasurementFlags.booleanFlag20 (and its default branch) reads: supplier is its memoized supplier chain, ending in the BooleanFlag20FlagsImpl flags object.
public final class BooleanFlag20Feature {
    public static final SupplierChain supplier = new SupplierChain(new SupplierChain(new BooleanFlag20FlagsImpl()));
}
