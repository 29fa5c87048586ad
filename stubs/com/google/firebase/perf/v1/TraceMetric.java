package com.google.firebase.perf.v1;

import java.util.List;
import java.util.Map;

// Stands for Firebase Performance's TraceMetric proto (not served) as the copy in app.telemetry.CompatAdapter reads it:
// newBuilder() a new builder; getMutableCustomAttributesMap(metric) its custom attributes and
// addAllPerfSessions(metric, sessions), the private members its builder reaches. Only named.
public abstract class TraceMetric {
    /**
     * These three always throw, where the generated proto makes a builder or reaches the message's
     * fields.
     */
    public static Builder newBuilder() {
        throw new UnsupportedOperationException("Firebase Performance is not in this build");
    }

    public static Map getMutableCustomAttributesMap(TraceMetric metric) {
        throw new UnsupportedOperationException("Firebase Performance is not in this build");
    }

    public static void addAllPerfSessions(TraceMetric metric, List sessions) {
        throw new UnsupportedOperationException("Firebase Performance is not in this build");
    }

    // TraceMetric's builder: name, start, duration, counters, subtraces; instance the message being built,
    // copyOnWrite() makes it writable, build() builds it.
    public abstract static class Builder {
        public TraceMetric instance;

        public abstract void setName(String name);

        public abstract void setClientStartTimeUs(long startMicros);

        public abstract void setDurationUs(long durationMicros);

        public abstract void putCounters(String counter, long count);

        public abstract void addSubtraces(TraceMetric subtrace);

        public abstract void copyOnWrite();

        public abstract TraceMetric build();
    }
}
