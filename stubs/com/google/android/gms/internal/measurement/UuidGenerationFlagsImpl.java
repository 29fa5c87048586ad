package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags object (obfuscated, not served) of the measurement.rb.attribution.uuid_generation flag:
// factory makes its flags.
public final class UuidGenerationFlagsImpl {
    public static final FlagFactory factory = new FlagFactory();
}
