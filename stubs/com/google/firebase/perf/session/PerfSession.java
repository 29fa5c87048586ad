package com.google.firebase.perf.session;

import java.util.List;

// Stands for Firebase Performance's PerfSession (not served) as the copy in app.telemetry.CompatAdapter reads it:
// buildAndSort(sessions) their protos. Only named.
public abstract class PerfSession {
    public static com.google.firebase.perf.v1.PerfSession[] buildAndSort(List sessions) {
        // Always throws, where Firebase builds the session protos.
        throw new UnsupportedOperationException("Firebase Performance is not in this build");
    }
}
