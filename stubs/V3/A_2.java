package V3;

import java.util.List;
import java.util.Map;

// Stands for Firebase Performance's TraceMetric proto (not served; obfuscated in the copy in app.telemetry.CompatAdapter):
// P() a new builder, A(metric) its custom attributes, C(metric, sessions) adds sessions. Only named.
public abstract class A_2 {
    public static x_2 P() {
        throw new UnsupportedOperationException("Firebase Performance is not in this build");
    }

    public static Map A(A_2 metric) {
        throw new UnsupportedOperationException("Firebase Performance is not in this build");
    }

    public static void C(A_2 metric, List sessions) {
        throw new UnsupportedOperationException("Firebase Performance is not in this build");
    }
}
