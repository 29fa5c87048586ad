package com.google.firebase.perf.v1;

// Stands for Firebase Performance's PerfSession proto (not served; named by the copy in app.telemetry.CompatAdapter):
// only the type is named.
public abstract class PerfSession {
}
