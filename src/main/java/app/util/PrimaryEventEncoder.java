/*
 * Singleton ObjectEncoder. Its class initializer nests ProtoAnnotation(1) through three
 * withProperty calls keyed by ProtoField.class, with withTag calls carrying 2 and then 3 between
 * them, and passes the outermost chain to OutlinedCalls.build.
 */
package app.util;

import helpers.OutlinedCalls;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class PrimaryEventEncoder implements ObjectEncoder {
    public static final PrimaryEventEncoder INSTANCE = new PrimaryEventEncoder();

    static {
        Class<ProtoField> fieldKey1 = ProtoField.class;
        Class<ProtoField> fieldKey2 = ProtoField.class;
        // Innermost arguments run first, so ProtoAnnotation(1) is built before either tag is
        // applied.
        OutlinedCalls.build(OutlinedCalls.withProperty(ProtoField.class, OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey2, OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey1, new ProtoAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
