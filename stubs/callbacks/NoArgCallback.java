package callbacks;

// Stands for an unidentified library's callback interface (R8-merged into mlkit.barcode.MeasurementFlags,
// which answers it with nothing) with one method that takes no argument.
public interface NoArgCallback {
    void call();
}
