package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flag holder (obfuscated, not served) whose boolean flag
// mlkit.barcode.MeasurementFlags.booleanFlag17 reads: supplier is its memoized supplier chain, ending in the BooleanFlag17FlagsImpl flags object.
public final class BooleanFlag17Feature {
    public static final SupplierChain supplier = new SupplierChain(new SupplierChain(new BooleanFlag17FlagsImpl()));
}
