package C0;

import java.io.Serializable;

// Stands for an unidentified library callback interface (R8-merged into mlkit.barcode.MeasurementFlags):
// an int with a value.
public interface d_2 {
    void d(int i, Serializable value);
}
