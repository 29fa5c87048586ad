package app.util;

import helpers.FipsModeChecker;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class NestedEventEncoder implements ObjectEncoder {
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
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
