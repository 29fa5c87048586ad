package A3;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

// Stands for an R8-merged lambda class of firebase-encoders-json; kind 2 is JsonDataEncoderBuilder's
// private default fallback encoder, which refuses any type that has no encoder of its own.
public final class e_2 implements ObjectEncoder {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object encoderContext) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
