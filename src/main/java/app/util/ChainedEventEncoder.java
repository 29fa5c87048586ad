package app.util;

import helpers.FipsModeChecker;
import x3.d_2;
import x3.e_2;

public final class ChainedEventEncoder implements d_2 {
    public static final ChainedEventEncoder INSTANCE = new ChainedEventEncoder();

    static {
        Class<ProtoField> fieldKey1 = ProtoField.class;
        Class<ProtoField> fieldKey2 = ProtoField.class;
        Class<ProtoField> fieldKey3 = ProtoField.class;
        // Runs once when the class loads. This is the same chain as ExtendedEventEncoder:
        // ProtoAnnotation(1) is wrapped in layers with tags 2, 3 and 4, innermost first.
        FipsModeChecker.build(FipsModeChecker.withProperty(ProtoField.class, FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey3, FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey2, FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey1, new ProtoAnnotation(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        androidx.camera.core.impl.f_2.z(value);
        e_2 objectEncoderContext = (e_2) encoderContext;
        throw null;
    }
}
