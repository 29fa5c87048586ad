package com.google.android.gms.internal.measurement;

// Stands for a play-services-measurement flags holder (obfuscated, not served): r supplies the i1_2 flags object.
public final class g1_2 {
    public static final MeasurementFlag r = new MeasurementFlag(new i1_2());
}
