package com.google.firebase.perf.metrics;

import com.google.firebase.perf.util.Timer;

import java.util.List;
import java.util.Map;

// Stands for Firebase Performance's Trace (not served) as the copy in app.telemetry.CompatAdapter reads it
// (obfuscated): t its name, A_3 and B its start and end, u its counters, x its subtraces, w its
// sessions. Only named.
public abstract class Trace {
    public String t;
    public Timer A_3;
    public Timer B;
    public Map u;
    public List x;
    public List w;

    public abstract Map<String, String> getAttributes();
}
