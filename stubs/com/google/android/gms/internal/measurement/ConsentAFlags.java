package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags interface (obfuscated, not served) that ConsentAFlagsImpl
// implements.
public interface ConsentAFlags {
}
