/*
 * Rejects any key that is not exactly 32 bytes and stores a valid key as eight little-endian int
 * words, together with the starting block counter. Subclasses decide how a nonce and a counter
 * become a state, and how long a nonce is.
 */
package crypto.aead2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;

// Stands for Tink's aead.internal.InsecureNonceChaCha20Base, the base of the ChaCha20/XChaCha20 engines,
// which Tink keeps package-private: the key as little-endian words, and the two members the engine
// copy (crypto.aead2.ChaCha20Engine) overrides.
public abstract class ChaChaEngineBase {
    public final int[] key;
    public final int initialCounter;

    public ChaChaEngineBase(int initialCounter, byte[] key) throws InvalidKeyException {
        if (key.length != 32) {
            throw new InvalidKeyException("The key length in bytes must be 32.");
        }
        this.key = new int[8];
        // Little-endian order means key bytes 01 00 00 00 at the front give key[0] = 1.
        ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(this.key);
        this.initialCounter = initialCounter;
    }

    public abstract int[] createState(int[] nonce, int counter);

    public abstract int getNonceSize();
}
