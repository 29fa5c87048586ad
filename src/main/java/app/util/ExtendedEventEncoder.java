package app.util;

import helpers.FipsModeChecker;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class ExtendedEventEncoder implements ObjectEncoder {
    public static final ExtendedEventEncoder INSTANCE = new ExtendedEventEncoder();

    static {
        Class<ProtoField> fieldKey1 = ProtoField.class;
        Class<ProtoField> fieldKey2 = ProtoField.class;
        Class<ProtoField> fieldKey3 = ProtoField.class;
        // Runs once when the class loads. ProtoAnnotation(1) is wrapped by three withProperty and
        // withTag layers with tags 2, 3 and 4, innermost first, then built.
        FipsModeChecker.build(FipsModeChecker.withProperty(ProtoField.class, FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey3, FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey2, FipsModeChecker.withTag(FipsModeChecker.withProperty(fieldKey1, new ProtoAnnotation(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object encoderContext) {
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) encoderContext;
        throw null;
    }
}
