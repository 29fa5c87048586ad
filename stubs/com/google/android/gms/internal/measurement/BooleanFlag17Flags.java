package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags interface (obfuscated, not served) that BooleanFlag17FlagsImpl
// implements.
public interface BooleanFlag17Flags {
}
