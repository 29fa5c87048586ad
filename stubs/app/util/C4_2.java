package app.util;

// Stands for ML Kit's logging options of a module (obfuscated; ML Kit's internals can't be had): the
// module name (a), kept as given.
public final class C4_2 {
    public final String a;

    public C4_2(String a) {
        this.a = a;
    }
}
