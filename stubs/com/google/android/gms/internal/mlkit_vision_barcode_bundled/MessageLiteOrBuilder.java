package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

// Stands for protobuf-lite's MessageLiteOrBuilder as ML Kit's bundled barcode module shades it.
public interface MessageLiteOrBuilder {
}
