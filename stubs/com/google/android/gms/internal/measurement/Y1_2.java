package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags holder (obfuscated, not served): r is its memoized supplier
// chain, ending in the a2_2 flags object.
public final class Y1_2 {
    public static final SupplierChain r = new SupplierChain(new SupplierChain(new a2_2()));
}
