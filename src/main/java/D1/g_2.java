package D1;

// Stands for play-services-base's module-install status callback (obfuscated in the copy in
// app.telemetry.CompatAdapter): the kind and the completion source it answers. Only named.
public final class g_2 {
    public final int kind;
    public final Object completionSource;

    public g_2(int kind, Object completionSource) {
        this.kind = kind;
        this.completionSource = completionSource;
    }
}
