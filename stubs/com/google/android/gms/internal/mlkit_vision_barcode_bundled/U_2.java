package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

// Stands for a shaded protobuf-lite value type of ML Kit's bundled barcode module whose shared empty
// instance (r) is a message field's default.
public final class U_2 {
    public static final U_2 r = new U_2();
}
