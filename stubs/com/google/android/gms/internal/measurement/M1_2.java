package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags interface (obfuscated, not served) that N1_2 implements.
public interface M1_2 {
}
