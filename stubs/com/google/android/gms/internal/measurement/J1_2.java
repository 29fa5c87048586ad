package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags interface (obfuscated, not served) that K1_2 implements.
public interface J1_2 {
}
