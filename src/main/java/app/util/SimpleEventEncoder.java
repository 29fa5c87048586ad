package app.util;

import helpers.OutlinedCalls;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

/**
 * Singleton ObjectEncoder whose class initializer passes withProperty(ProtoField.class,
 * ProtoAnnotation(1)) to OutlinedCalls.build, with no tag, unlike the other event encoders.
 */
public final class SimpleEventEncoder implements ObjectEncoder {
    public static final SimpleEventEncoder INSTANCE = new SimpleEventEncoder();

    static {
        OutlinedCalls.build(OutlinedCalls.withProperty(ProtoField.class, new ProtoAnnotation(1)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        // A context of any other type fails this cast with ClassCastException.
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
