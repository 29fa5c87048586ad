package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags holder (obfuscated, not served): r is its memoized supplier
// chain, ending in the E1_2 flags object.
public final class C1_2 {
    public static final SupplierChain r = new SupplierChain(new SupplierChain(new E1_2()));
}
