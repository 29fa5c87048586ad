package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

// Stands for a message type of ML Kit's bundled barcode module, named only as a field's type.
public final class Z0_2 {
}
