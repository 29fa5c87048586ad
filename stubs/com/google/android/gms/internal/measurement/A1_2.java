package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags interface (obfuscated, not served) that B1_2 implements.
public interface A1_2 {
}
