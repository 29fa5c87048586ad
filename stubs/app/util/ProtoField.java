package app.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Stands for the @Protobuf field annotation type of ML Kit's shrunk logging encoders (its copy of
// firebase-encoders-proto's Protobuf): the key of each field's property.
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoField {
    int tag();
}
