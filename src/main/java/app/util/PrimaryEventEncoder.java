package app.util;

import helpers.FipsModeChecker;
import x3.d_2;
import x3.e_2;

public final class PrimaryEventEncoder implements d_2 {
    public static final PrimaryEventEncoder INSTANCE = new PrimaryEventEncoder();

    static {
        Class<ProtoField> fieldKey1 = ProtoField.class;
        Class<ProtoField> fieldKey2 = ProtoField.class;
        // Runs once when the class loads. ProtoAnnotation(1) is wrapped by withProperty and
        // withTag calls carrying tags 2, then 3, and the result is passed to build.
        FipsModeChecker.build(FipsModeChecker.withProperty(ProtoField.class, FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey2, FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey1, new ProtoAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        androidx.camera.core.impl.f_2.z(value);
        e_2 objectEncoderContext = (e_2) encoderContext;
        throw null;
    }
}
