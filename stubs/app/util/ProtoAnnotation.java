package app.util;

import java.lang.annotation.Annotation;

// Stands for ML Kit's shrunk implementation of its @Protobuf annotation (as AtProtobuf.build() makes
// one in firebase-encoders-proto): a field's tag.
public final class ProtoAnnotation implements ProtoField {
    private final int tag;

    public ProtoAnnotation(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return this.tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoField.class;
    }
}
