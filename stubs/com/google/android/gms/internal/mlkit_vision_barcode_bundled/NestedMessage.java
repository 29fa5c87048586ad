package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

// Stands for an unidentified message type of ML Kit's bundled barcode module, named only as a field's type.
public final class NestedMessage {
}
