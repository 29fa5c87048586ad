/*
 * Singleton ObjectEncoder. Its class initializer nests ProtoAnnotation(1) through five
 * withProperty calls keyed by ProtoField.class, with withTag calls between them carrying 2, 4, 5
 * and 6 from the inside out (no 3). It then hands the chain to OutlinedCalls.build.
 */
package app.util;

import helpers.OutlinedCalls;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class NestedEventEncoder implements ObjectEncoder {
    public static final NestedEventEncoder INSTANCE = new NestedEventEncoder();

    static {
        Class<ProtoField> fieldKey1 = ProtoField.class;
        Class<ProtoField> fieldKey2 = ProtoField.class;
        Class<ProtoField> fieldKey3 = ProtoField.class;
        Class<ProtoField> fieldKey4 = ProtoField.class;
        // Evaluation runs innermost first, so tag 2 is applied first and tag 6 last.
        OutlinedCalls.build(OutlinedCalls.withProperty(ProtoField.class,
                OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey4,
                OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey3, OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey2, OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey1, new ProtoAnnotation(1)), 2)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
