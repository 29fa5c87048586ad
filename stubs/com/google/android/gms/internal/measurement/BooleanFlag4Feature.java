package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flag holder (obfuscated, not served) whose boolean flag
// mlkit.barcode.MeasurementFlags.booleanFlag4 reads: supplier is its memoized supplier chain, ending in the BooleanFlag4FlagsImpl flags object.
public final class BooleanFlag4Feature {
    public static final SupplierChain supplier = new SupplierChain(new SupplierChain(new BooleanFlag4FlagsImpl()));
}
