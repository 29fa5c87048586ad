package R3;

import java.util.List;

import V3.w_2;

// Stands for Firebase Performance's PerfSession (not served; obfuscated in the copy in app.telemetry.CompatAdapter):
// b(sessions) their protos. Only named.
public abstract class a_2 {
    public static w_2[] b(List sessions) {
        throw new UnsupportedOperationException("Firebase Performance is not in this build");
    }
}
