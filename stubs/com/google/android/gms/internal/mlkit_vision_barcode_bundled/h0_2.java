package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Stands for the protobuf-lite GeneratedMessageLite that ML Kit's bundled barcode module shades under
// obfuscated names (its internals can't be had): h registers a message class's default instance, m is the
// message runtime's per-method request (dynamicMethod).
public abstract class h0_2 {
    static final Map<Class<?>, h0_2> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void h(Class<?> messageClass, h0_2 defaultInstance) {
        DEFAULT_INSTANCES.put(messageClass, defaultInstance);
    }

    public abstract Object m(int method, h0_2 argument);
}
