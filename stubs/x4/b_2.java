package x4;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h0_2;

// Stands for the shaded protobuf-lite GeneratedMessageLite.Builder of ML Kit's bundled barcode module:
// a builder over a message's default instance.
public final class b_2 {
    public final h0_2 defaultInstance;

    public b_2(h0_2 defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
