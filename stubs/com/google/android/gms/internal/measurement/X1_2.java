package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served): a is the factory of its flags.
public final class X1_2 {
    public static final FlagFactory a = new FlagFactory();
}
