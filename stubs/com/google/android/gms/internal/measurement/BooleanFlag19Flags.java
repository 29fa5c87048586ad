package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags interface (obfuscated, not served) that BooleanFlag19FlagsImpl
// implements.
public interface BooleanFlag19Flags {
}
