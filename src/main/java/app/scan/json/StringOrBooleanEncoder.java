/*
 * A ValueEncoder whose kind, fixed at construction, decides how the value reaches the
 * ValueEncoderContext. Kind 0 casts the value to String; any other kind casts it to Boolean and
 * unboxes it.
 */
package app.scan.json;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

// Stands for firebase-encoders-json's private inline encoders of JsonDataEncoderBuilder, merged by R8:
// kind 0 writes a String, kind 1 a Boolean, as plain JSON values.
public final class StringOrBooleanEncoder implements ValueEncoder {
    public final int kind;

    public StringOrBooleanEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object encoderContext) throws IOException {
        ValueEncoderContext context = (ValueEncoderContext) encoderContext;
        if (this.kind == 0) {
            context.add((String) value);
        } else {
            // A value of the wrong type fails with ClassCastException, and a null here fails with
            // NullPointerException on unboxing.
            context.add((boolean) (Boolean) value);
        }
    }
}
