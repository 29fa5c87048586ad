package app.scan.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;

import java.util.Date;
import java.util.HashMap;

import app.scan.json.a_2;
import app.scan.json.b_2;

public final class JsonEncoderRegistry implements EncoderConfig {
    public static final A3.e_2 intEncoder;
    public static final a_2 stringEncoder;
    public static final a_2 booleanEncoder;
    public static final b_2 dateEncoder;
    public final HashMap objectEncoders = new HashMap();
    public final HashMap inlineEncoders = new HashMap();
    public final A3.e_2 fallbackEncoder = intEncoder;
    public boolean ignoreNullValues = false;

    static {
        intEncoder = new A3.e_2(2);
        stringEncoder = new a_2(0);
        booleanEncoder = new a_2(1);
        dateEncoder = new b_2();
    }

    public JsonEncoderRegistry() {
        this.inlineEncoders.put(String.class, stringEncoder);
        this.objectEncoders.remove(String.class);
        this.inlineEncoders.put(Boolean.class, booleanEncoder);
        this.objectEncoders.remove(Boolean.class);
        this.inlineEncoders.put(Date.class, dateEncoder);
        this.objectEncoders.remove(Date.class);
    }

    @Override
    public final EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder) {
        this.objectEncoders.put(clazz, encoder);
        this.inlineEncoders.remove(clazz);
        return this;
    }

    @Override
    public final EncoderConfig registerEncoder(Class clazz, ValueEncoder encoder) {
        this.inlineEncoders.put(clazz, encoder);
        this.objectEncoders.remove(clazz);
        return this;
    }
}
