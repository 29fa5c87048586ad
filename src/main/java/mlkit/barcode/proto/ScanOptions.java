/*
 * A message type with a shared default instance registered at class load; dynamicMethod answers
 * the protobuf runtime in the same way as EmptyProto, but its message info carries an object
 * array.
 */
package mlkit.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.DefaultFieldValue;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.NestedMessage;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.RawMessageInfo;

/**
 * A protobuf-lite message of ML Kit's bundled barcode module (a library copy).
 */
public final class ScanOptions extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ScanOptions defaultInstance;
    private DefaultFieldValue format_ = DefaultFieldValue.EMPTY;
    /**
     * Field initializers run for every new instance, the default one included, so it too has mode_
     * 1, scale_ 0.75 and enabled_ true.
     */
    private int mode_ = 1;
    private float scale_ = 0.75f;
    private boolean enabled_ = true;
    private NestedMessage settings_;
    private int bitField0_;

    static {
        defaultInstance = new ScanOptions();
        GeneratedMessageLite.registerDefaultInstance(ScanOptions.class, defaultInstance);
    }

    // Answers the message runtime's requests, selected by method id.
    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
        // Shifted by one as in EmptyProto: id 4 gives a new instance with the initial field
        // values, id 5 a builder starting from the default, id 6 the default itself.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // A new array and info object are built on each request; nothing is cached.
                Object[] objects = {"", "", "", "", "", ""};
                return new RawMessageInfo(defaultInstance, "", objects);
            }
            case 3: {
                return new ScanOptions();
            }
            case 4: {
                return new GeneratedMessageLite.Builder(defaultInstance);
            }
            case 5: {
                return defaultInstance;
            }
        }
        return null;
    }
}
