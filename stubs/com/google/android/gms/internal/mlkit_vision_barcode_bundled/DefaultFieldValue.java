package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

// Stands for an unidentified shaded protobuf-lite value type of ML Kit's bundled barcode module whose
// shared empty instance (EMPTY) is a message field's default.
public final class DefaultFieldValue {
    public static final DefaultFieldValue EMPTY = new DefaultFieldValue();
}
