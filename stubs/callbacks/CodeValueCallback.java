package callbacks;

import java.io.Serializable;

// Stands for an unidentified library's callback interface (R8-merged into mlkit.barcode.MeasurementFlags,
// which answers it with nothing): an int code with a value.
public interface CodeValueCallback {
    void call(int code, Serializable value);
}
