/*
 * Keeps one key class, set once by the constructor and read through a public final field; nothing
 * here checks or uses it.
 */
package serialization;

// Stands for the KeySerializer that Tink's aead.*ProtoSerialization classes make for one key class
// (com.google.crypto.tink.internal.KeySerializer.create), whose constructor Tink keeps package-private.
// It keeps the key class it serializes.
public final class KeySerializer {
    public final Class keyClass;

    public KeySerializer(Class keyClass) {
        this.keyClass = keyClass;
    }
}
