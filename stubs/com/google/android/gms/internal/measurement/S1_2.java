package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags holder (obfuscated, not served): r supplies the U1_2 flags object.
public final class S1_2 {
    public static final MeasurementFlag r = new MeasurementFlag(new U1_2());
}
