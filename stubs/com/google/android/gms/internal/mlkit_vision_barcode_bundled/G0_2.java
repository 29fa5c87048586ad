package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

// Stands for the shaded protobuf-lite RawMessageInfo of ML Kit's bundled barcode module: a message's
// default instance with its encoded schema and field objects, kept as given.
public final class G0_2 {
    public final h0_2 defaultInstance;
    public final String info;
    public final Object[] objects;

    public G0_2(h0_2 defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
