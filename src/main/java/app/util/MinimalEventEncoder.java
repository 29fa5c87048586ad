/*
 * Singleton ObjectEncoder. Its class initializer tags withProperty(ProtoField.class,
 * ProtoAnnotation(1)) with 2 and wraps that in one more withProperty before calling
 * OutlinedCalls.build.
 */
package app.util;

import helpers.OutlinedCalls;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MinimalEventEncoder implements ObjectEncoder {
    public static final MinimalEventEncoder INSTANCE = new MinimalEventEncoder();

    static {
        Class<ProtoField> fieldKey1 = ProtoField.class;
        OutlinedCalls.build(OutlinedCalls.withProperty(ProtoField.class, OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey1, new ProtoAnnotation(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A context of any other type fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
