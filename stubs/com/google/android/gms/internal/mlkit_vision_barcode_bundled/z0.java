package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

// Stands for the shaded protobuf-lite MessageLiteOrBuilder of ML Kit's bundled barcode module.
public interface z0 {
}
