/*
 * Pairs two engines, one for the payload and one for the Poly1305 key. Subclasses build each
 * engine from a starting counter and a key, which ChaChaEngineBase requires to be 32 bytes.
 */
package crypto.aead2;

import java.security.InvalidKeyException;

// Stands for Tink's aead.internal.InsecureNonceChaCha20Poly1305Base, which Tink keeps package-private:
// the payload and Poly1305-key engines and the factory the ChaCha20-Poly1305 copy overrides.
public abstract class ChaChaCipherBase {
    public ChaChaEngineBase cipher;
    public ChaChaEngineBase macKeyCipher;

    public abstract ChaChaEngineBase createEngine(int counter, byte[] key) throws InvalidKeyException;
}
