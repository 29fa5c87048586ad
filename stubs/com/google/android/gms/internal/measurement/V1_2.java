package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags holder (obfuscated, not served): r supplies the X1_2 flags object.
public final class V1_2 {
    public static final MeasurementFlag r = new MeasurementFlag(new X1_2());
}
