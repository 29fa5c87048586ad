/*
 * Collects the encoders for JSON output: classes mapped to object encoders, classes mapped to
 * value encoders, a fallback object encoder and a flag for dropping null fields. The static block
 * builds the shared default encoders once, and each new registry maps String, Boolean and Date to
 * them as value encoders.
 */
package app.scan.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.Date;
import java.util.HashMap;

public final class JsonEncoderRegistry implements EncoderConfig {
    public static final ObjectEncoder defaultFallbackEncoder;
    public static final ValueEncoder stringEncoder;
    public static final ValueEncoder booleanEncoder;
    public static final TimestampEncoder dateEncoder;
    public final HashMap objectEncoders = new HashMap();
    public final HashMap valueEncoders = new HashMap();
    public final ObjectEncoder fallbackEncoder = defaultFallbackEncoder;
    public boolean ignoreNullValues = false;

    static {
        defaultFallbackEncoder = new DefaultFallbackEncoder();
        stringEncoder = new StringOrBooleanEncoder(0);
        booleanEncoder = new StringOrBooleanEncoder(1);
        dateEncoder = new TimestampEncoder();
    }

    public JsonEncoderRegistry() {
        this.valueEncoders.put(String.class, stringEncoder);
        this.objectEncoders.remove(String.class);
        this.valueEncoders.put(Boolean.class, booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    @Override
    public final EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder) {
        // Removing the class from the other map keeps it in one map only, so a later registration
        // of either kind replaces an earlier one for that class.
        this.objectEncoders.put(clazz, encoder);
        this.valueEncoders.remove(clazz);
        return this;
    }

    @Override
    public final EncoderConfig registerEncoder(Class clazz, ValueEncoder encoder) {
        this.valueEncoders.put(clazz, encoder);
        this.objectEncoders.remove(clazz);
        return this;
    }
}
