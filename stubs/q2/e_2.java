package q2;

// Stands for an R8-merged ML Kit class (obfuscated; ML Kit's logging internals can't be had); kind 3 is
// the Firelog (datatransport) logger that mlkit.barcode.ModuleComponentFactory adds for a module.
public final class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
