package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.List;
import java.util.Map;

// Stands for Firebase Performance's Trace (not served) as the copy in app.telemetry.CompatAdapter reads it
// (its private fields, opened here): name, startTime and endTime, counters, subtraces and sessions. Only
// named.
public abstract class Trace {
    public String name;
    public Timer startTime;
    public Timer endTime;
    public Map counters;
    public List subtraces;
    public List sessions;

    public abstract Map<String, String> getAttributes();
}
