package V3;

// Stands for the builder of Firebase Performance's TraceMetric proto (not served; obfuscated in the
// copy in app.telemetry.CompatAdapter): name, start, duration, counters, subtraces; r the message being built, i()
// makes it writable, g() builds it. Only named.
public abstract class x_2 {
    public Object r;

    public abstract void n(String name);

    public abstract void l(long startMicros);

    public abstract void m(long durationMicros);

    public abstract void k(String counter, long count);

    public abstract void j(A_2 subtrace);

    public abstract void i();

    public abstract Object g();
}
