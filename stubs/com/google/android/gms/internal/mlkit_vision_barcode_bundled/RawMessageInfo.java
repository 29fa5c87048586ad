package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

// Stands for protobuf-lite's RawMessageInfo as ML Kit's bundled barcode module shades it: a message's
// default instance with its encoded schema and field objects, kept as given.
public final class RawMessageInfo {
    public final GeneratedMessageLite defaultInstance;
    public final String info;
    public final Object[] objects;

    public RawMessageInfo(GeneratedMessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
