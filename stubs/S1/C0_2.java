package S1;

// Stands for play-services-measurement's consent helpers (obfuscated, not served; named by the copy in
// app.telemetry.CompatAdapter): e(code) the consent status for a one-character code. Only named.
public final class C0_2 {
    public static z0 e(char code) {
        throw new UnsupportedOperationException("play-services-measurement is not in this build");
    }
}
