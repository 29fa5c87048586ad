package C0;

import java.io.Serializable;

// Stands for an unidentified library's callback interface (R8-merged into mlkit.barcode.MeasurementFlags,
// which answers it with nothing): an int code with a value.
public interface d_2 {
    void d(int code, Serializable value);
}
