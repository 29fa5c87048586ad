package app.util;

import helpers.FipsModeChecker;
import x3.d_2;
import x3.e_2;

public final class SimpleEventEncoder implements d_2 {
    public static final SimpleEventEncoder INSTANCE = new SimpleEventEncoder();

    static {
        // Runs once when the class loads. A single withProperty wraps ProtoAnnotation(1), with no
        // withTag step.
        FipsModeChecker.build(FipsModeChecker.withProperty(ProtoField.class, new ProtoAnnotation(1)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        androidx.camera.core.impl.f_2.z(value);
        e_2 objectEncoderContext = (e_2) encoderContext;
        throw null;
    }
}
