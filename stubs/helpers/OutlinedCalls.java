package helpers;

import app.util.ProtoAnnotation;

// Stands for R8 outlines of shrunk library code. withProperty/withTag/build: the steps by which ML Kit's
// logging encoders (app.util.*EventEncoder) build their @Protobuf field properties, whose field names were
// stripped; each step keeps what it is given. concat: a three-part string concatenation.
public final class OutlinedCalls {
    public static java.util.Map<Class<?>, Object> withProperty(Class<?> type, Object property) {
        java.util.Map<Class<?>, Object> properties = new java.util.HashMap<>();
        properties.put(type, property);
        return properties;
    }

    public static ProtoAnnotation withTag(Object inner, int tag) {
        return new ProtoAnnotation(tag);
    }

    public static java.util.Map<Class<?>, Object> build(java.util.Map<Class<?>, Object> properties) {
        return java.util.Collections.unmodifiableMap(properties);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
