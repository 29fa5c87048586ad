package O3;

import java.util.concurrent.atomic.AtomicLong;

// Stands for Firebase Performance's Counter (not served; obfuscated in the copy in app.telemetry.CompatAdapter): q
// its name, r its count.
public abstract class c_2 {
    public String q;
    public AtomicLong r;
}
