package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

// Stands for Firebase Performance's Counter (not served) as the copy in app.telemetry.CompatAdapter reads it: name its
// name, count its count.
public abstract class Counter {
    public String name;
    public AtomicLong count;
}
