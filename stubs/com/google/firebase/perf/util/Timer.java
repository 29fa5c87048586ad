package com.google.firebase.perf.util;

// Stands for Firebase Performance's Timer (not served) as the copy in app.telemetry.CompatAdapter reads it
// (obfuscated): q its start in microseconds, b(end) the microseconds to end. Only named.
public abstract class Timer {
    public long q;

    public abstract long b(Timer end);
}
