package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags interface (obfuscated, not served) that a2_2 implements.
public interface Z1_2 {
}
