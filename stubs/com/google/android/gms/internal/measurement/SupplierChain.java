package com.google.android.gms.internal.measurement;

// Stands for play-services-measurement's memoizing flag suppliers (obfuscated, not served): each wraps the
// supplier (delegate) it memoizes; the innermost one is the flags object that the copies cast to its own type.
public class SupplierChain {
    public final SupplierChain delegate;

    public SupplierChain(SupplierChain delegate) {
        this.delegate = delegate;
    }
}
