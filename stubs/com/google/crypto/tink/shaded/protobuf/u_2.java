package com.google.crypto.tink.shaded.protobuf;

// Stands for Tink's shaded GeneratedMessageLite.Builder as app/crypto's KeysetProtoBuilder (a library copy)
// names it: the instance being built, the copy-on-write step and build.
public abstract class u_2 {
    public Object r;

    public abstract void f();

    public abstract Object b();
}
