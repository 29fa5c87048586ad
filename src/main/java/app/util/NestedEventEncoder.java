package app.util;

import helpers.FipsModeChecker;
import x3.d_2;
import x3.e_2;

public final class NestedEventEncoder implements d_2 {
    public static final NestedEventEncoder INSTANCE = new NestedEventEncoder();

    static {
        Class<ProtoField> fieldKey1 = ProtoField.class;
        Class<ProtoField> fieldKey2 = ProtoField.class;
        Class<ProtoField> fieldKey3 = ProtoField.class;
        Class<ProtoField> fieldKey4 = ProtoField.class;
        // Runs once when the class loads. From the innermost layer outward the tags are 2, 4, 5
        // and 6, so 3 is skipped, unlike the sibling encoders, which count up without gaps.
        FipsModeChecker.build(FipsModeChecker.withProperty(ProtoField.class,
                FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey4,
                FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey3, FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey2, FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey1, new ProtoAnnotation(1)), 2)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        androidx.camera.core.impl.f_2.z(value);
        e_2 objectEncoderContext = (e_2) encoderContext;
        throw null;
    }
}
