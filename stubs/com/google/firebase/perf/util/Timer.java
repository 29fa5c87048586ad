package com.google.firebase.perf.util;

// Stands for Firebase Performance's Timer (not served) as the copy in app.telemetry.CompatAdapter reads it:
// wallClockMicros its start in wall-clock microseconds (private, opened here), getDurationMicros(end) the
// microseconds to end. Only named.
public abstract class Timer {
    public long wallClockMicros;

    public abstract long getDurationMicros(Timer end);
}
