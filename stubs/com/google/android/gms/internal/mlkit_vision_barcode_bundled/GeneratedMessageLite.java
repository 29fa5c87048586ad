package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// Stands for protobuf-lite's GeneratedMessageLite as ML Kit's bundled barcode module shades it under
// obfuscated names (its internals can't be had): registerDefaultInstance keeps a message class's default
// instance, dynamicMethod is the message runtime's per-method request (the method picked by its number).
public abstract class GeneratedMessageLite {
    static final Map<Class<?>, GeneratedMessageLite> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> messageClass, GeneratedMessageLite defaultInstance) {
        DEFAULT_INSTANCES.put(messageClass, defaultInstance);
    }

    public abstract Object dynamicMethod(int method, GeneratedMessageLite argument);

    // Stands for protobuf-lite's GeneratedMessageLite.Builder as the module shades it: a builder over a
    // message's default instance.
    public static final class Builder {
        public final GeneratedMessageLite defaultInstance;

        public Builder(GeneratedMessageLite defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
