/*
 * Singleton ObjectEncoder. Its class initializer nests ProtoAnnotation(1) through alternating
 * OutlinedCalls.withProperty and withTag calls, each keyed by ProtoField.class, with tags 2, 3 and
 * 4 from the inside out, and passes the outermost chain to OutlinedCalls.build.
 */
package app.util;

import helpers.OutlinedCalls;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ExtendedEventEncoder implements ObjectEncoder {
    public static final ExtendedEventEncoder INSTANCE = new ExtendedEventEncoder();

    static {
        Class<ProtoField> fieldKey1 = ProtoField.class;
        Class<ProtoField> fieldKey2 = ProtoField.class;
        Class<ProtoField> fieldKey3 = ProtoField.class;
        // The three locals all hold ProtoField.class, so every level of the chain uses the same
        // key type.
        OutlinedCalls.build(OutlinedCalls.withProperty(ProtoField.class, OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey3, OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey2, OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey1, new ProtoAnnotation(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
