package com.google.mlkit.common.sdkinternal;

// Stands for an unidentified ML Kit common component (shortened name) that an ML Kit component factory
// creates (mlkit.barcode.MeasurementFlags.create).
public final class j_2 {
}
