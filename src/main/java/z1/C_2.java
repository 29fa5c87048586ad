package z1;

// Stands for play-services-basement's Preconditions (obfuscated in the copy in app.telemetry.CompatAdapter): g is
// checkNotNull. Only named: this build has no use for it.
public final class C_2 {
    public static Object g(Object reference) {
        throw new UnsupportedOperationException("play-services Preconditions are only named here");
    }
}
