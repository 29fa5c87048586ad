package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags interface (obfuscated, not served) that H1_2 implements.
public interface G1_2 {
}
