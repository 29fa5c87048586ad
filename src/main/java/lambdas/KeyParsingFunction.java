/*
 * Carries only the kind given at construction; nothing in the class acts on it, so parsing happens
 * wherever that number is read.
 */
package lambdas;

// Stands for the R8-merged parsing lambdas of Tink's aead.*ProtoSerialization classes (the private
// parseKey method references handed to KeyParser.create); kind picks the key type (8 AES-GCM-SIV,
// 9 ChaCha20-Poly1305, 10 XChaCha20-Poly1305). Their bodies are not in this copy.
public final class KeyParsingFunction {
    public final int kind;

    public KeyParsingFunction(int kind) {
        this.kind = kind;
    }
}
