package mlkit.barcode;

// Stands for ML Kit's logging options of a module (obfuscated; ML Kit's internals can't be had): the
// module name (a) and whether Firelog logging is on (b), kept as given.
public final class o_2 {
    public final String a;
    public final boolean b;

    public o_2(String a, boolean b) {
        this.a = a;
        this.b = b;
    }
}
