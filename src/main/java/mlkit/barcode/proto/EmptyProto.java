/*
 * A message type with no fields that registers a shared default instance at class load and answers
 * the protobuf runtime through dynamicMethod.
 */
package mlkit.barcode.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.GeneratedMessageLite;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.MessageLiteOrBuilder;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.RawMessageInfo;

/**
 * A protobuf-lite message without fields of ML Kit's bundled barcode module (a library copy).
 */
public final class EmptyProto extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final EmptyProto defaultInstance;

    static {
        defaultInstance = new EmptyProto();
        // Registration lets the runtime find the default instance by class.
        GeneratedMessageLite.registerDefaultInstance(EmptyProto.class, defaultInstance);
    }

    // Answers the message runtime's requests, selected by method id.
    @Override
    public final Object dynamicMethod(int method, GeneratedMessageLite argument) {
        // The id is shifted down by one: id 1 gives the byte 1, id 4 a new empty message, id 6 the
        // shared default; id 2 and any id without a case return null.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                // The object array is null since there are no fields to describe.
                return new RawMessageInfo(defaultInstance, "", null);
            }
            case 3: {
                return new EmptyProto();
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
