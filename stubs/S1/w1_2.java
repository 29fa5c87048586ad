package S1;

// Stands for play-services-measurement's session tracker (obfuscated, not served; named by the copy in
// app.telemetry.CompatAdapter): q its service, n() and r() its thread checks. Only named.
public abstract class w1_2 {
    public Object q;

    public abstract void n();

    public abstract void r();
}
