package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served) of the measurement.test flags:
// factory makes its flags.
public final class TestFlagsImpl {
    public static final FlagFactory factory = new FlagFactory();
}
