package s0;

// Stands for an unidentified library callback interface (R8-merged into mlkit.barcode.MeasurementFlags)
// with one no-argument method.
public interface b_2 {
    void n();
}
