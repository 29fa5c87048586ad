package app.util;

import helpers.FipsModeChecker;
import x3.d_2;
import x3.e_2;

public final class MinimalEventEncoder implements d_2 {
    public static final MinimalEventEncoder INSTANCE = new MinimalEventEncoder();

    static {
        Class<ProtoField> fieldKey1 = ProtoField.class;
        // Runs once when the class loads. ProtoAnnotation(1) gets one withProperty and withTag
        // layer with tag 2 before build.
        FipsModeChecker.build(FipsModeChecker.withProperty(ProtoField.class, FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey1, new ProtoAnnotation(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        androidx.camera.core.impl.f_2.z(value);
        e_2 objectEncoderContext = (e_2) encoderContext;
        throw null;
    }
}
