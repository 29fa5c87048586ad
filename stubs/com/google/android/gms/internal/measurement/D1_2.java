package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags interface (obfuscated, not served) that E1_2 implements.
public interface D1_2 {
}
