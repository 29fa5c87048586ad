/*
 * Abstract in this stub, whereas protobuf's Builder implements copyOnWrite and build itself.
 */
package proto;

// Stands for Tink's shaded protobuf GeneratedMessageLite.Builder as app/crypto's KeysetProtoBuilder (a library
// copy) uses it; the library keeps instance and copyOnWrite() protected: the message being built, the
// copy-on-write step before each write, and build.
public abstract class MessageBuilder {
    public Object instance;

    public abstract void copyOnWrite();

    public abstract Object build();
}
