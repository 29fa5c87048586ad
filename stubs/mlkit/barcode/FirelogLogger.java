package mlkit.barcode;

// Stands for an R8-merged ML Kit class (obfuscated; ML Kit's logging internals can't be had); kind 3 is
// the Firelog (datatransport) logger that mlkit.barcode.ModuleComponentFactory adds for a module.
public final class FirelogLogger {
    public final int kind;

    public FirelogLogger(int kind) {
        this.kind = kind;
    }
}
