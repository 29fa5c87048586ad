package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags interface (obfuscated, not served) that AdIdFlagsImpl
// implements.
public interface AdIdFlags {
}
