/*
 * An ObjectEncoder that encodes nothing: every call throws EncodingException naming the value's
 * canonical class name.
 */
package app.scan.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

// Stands for firebase-encoders-json's private default fallback encoder of JsonDataEncoderBuilder (a lambda
// that R8 merged with others), which refuses any type that has no encoder of its own.
public final class DefaultFallbackEncoder implements ObjectEncoder {
    @Override
    public void encode(Object value, Object encoderContext) {
        // A null value throws NullPointerException from getClass. An anonymous or local class has
        // no canonical name, so the message then ends in null.
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
