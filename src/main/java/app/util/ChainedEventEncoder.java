/*
 * Singleton ObjectEncoder. Its class initializer wraps a ProtoAnnotation(1) in alternating
 * OutlinedCalls.withProperty and withTag calls, keyed each time by ProtoField.class and tagged 2,
 * 3 and 4 from the inside out, then hands the outermost chain to OutlinedCalls.build.
 */
package app.util;

import helpers.OutlinedCalls;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ChainedEventEncoder implements ObjectEncoder {
    public static final ChainedEventEncoder INSTANCE = new ChainedEventEncoder();

    static {
        Class<ProtoField> fieldKey1 = ProtoField.class;
        Class<ProtoField> fieldKey2 = ProtoField.class;
        Class<ProtoField> fieldKey3 = ProtoField.class;
        // Arguments evaluate innermost first, so ProtoAnnotation(1) is created first and tag 4 is
        // applied just before the outer withProperty.
        OutlinedCalls.build(OutlinedCalls.withProperty(ProtoField.class, OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey3, OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey2, OutlinedCalls.withTag(OutlinedCalls.withProperty(fieldKey1, new ProtoAnnotation(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
