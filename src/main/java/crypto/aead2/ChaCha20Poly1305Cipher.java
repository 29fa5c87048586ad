package crypto.aead2;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/**
 * ChaCha20Poly1305 cipher, either IETF ChaCha20 (12-byte nonce) or XChaCha20 (24-byte nonce).
 */
public final class ChaCha20Poly1305Cipher extends ChaChaCipherBase {

  public final int variant;

  /** Builds a ChaChaCipher to be used as an AEAD. */
  public ChaCha20Poly1305Cipher(final int variant, byte[] key) throws GeneralSecurityException {
    super();
    // The variant must be set before createEngine runs, because createEngine reads it.
    this.variant = variant;
    if (!TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS.isCompatible()) {
      throw new GeneralSecurityException("Can not use ChaCha20Poly1305 in FIPS-mode.");
    }
    // In ChaCha20-Poly1305, block 0 gives the Poly1305 key, so the payload engine starts at
    // counter 1.
    cipher = createEngine(1, key);
    macKeyCipher = createEngine(0, key);
  }

  @Override
  public final ChaChaEngineBase createEngine(int counter, byte[] key) throws InvalidKeyException {
    switch (variant) {
      case 0:  return new ChaCha20Engine(key, counter, 0);
      // Any nonzero variant builds an XChaCha20 engine.
      default: return new ChaCha20Engine(key, counter, 1);
    }
  }
}
