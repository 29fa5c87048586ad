package crypto.aead2;

import java.security.InvalidKeyException;
import java.util.Arrays;

/** Both ChaCha20 and XChaCha20, put together: variant 0 is ChaCha20, any other variant is XChaCha20. */
public final class ChaCha20Engine extends ChaChaEngineBase {

  public final int variant;

  /**
   * The counter goes to the base class, which createState later receives as the initial block
   * counter.
   */
  public ChaCha20Engine(final byte[] key, final int counter, int variant) throws InvalidKeyException {
    super(counter, key);
    this.variant = variant;
  }

  @Override
  public final int[] createState(final int[] nonce, final int counter) {
    switch (variant) {
      case 0: {

        // ChaCha20 initial counter in IETF variant is 32 bits, plus our nonce is 96 bits (3
        // ints)...
        if (nonce.length != 3) {
          // The reported size is in bits, e.g. a 2-int nonce is reported as 64-bit.
          throw new IllegalArgumentException(String.format(
            "ChaCha20 uses 96-bit nonces, but got a %d-bit nonce",
            nonce.length*32
          ));
        }

        // Layout: words 0-3 constants, 4-11 key, 12 counter, 13-15 nonce.
        final int[] state = new int[16];

        // ...constants...
        System.arraycopy(ChaChaCore.constants, 0, state, 0, ChaChaCore.constants.length);
        // ...256-bit key (8 ints)...
        System.arraycopy(this.key, 0, state, ChaChaCore.constants.length, 8);

        // ...and counter.
        state[12] = counter;

        // Correspondingly, the nonce provided is concatenated to the 32-bit counter.
        System.arraycopy(nonce, 0, state, 13, nonce.length);

        return state;
      }

      default: {

        // Initial counter for XChaCha is 64 bits, plus a 192-bit nonce (6 ints)
        if (nonce.length != 6) {
          throw new IllegalArgumentException(String.format(
            "XChaCha20 uses 192-bit nonces, but got a %d-bit nonce",
            nonce.length*32
          ));
        }

        final int[] state = new int[16];

        // Used for HChaCha20 subkey derivation:
        final int[] tmpState = new int[16];
        // ..constants...
        System.arraycopy(ChaChaCore.constants, 0, tmpState, 0, ChaChaCore.constants.length);
        // ...256-bit key (8 ints)...
        System.arraycopy(this.key, 0, tmpState, ChaChaCore.constants.length, 8);

        // ...and first 16 bytes of 24-byte XChaCha nonces
        tmpState[12] = nonce[0];
        tmpState[13] = nonce[1];
        tmpState[14] = nonce[2];
        tmpState[15] = nonce[3];

        // Apply the ChaCha permutation to the state
        ChaChaCore.permute(tmpState);

        // Construct the subkey from words 0-3 and 12-15
        tmpState[4] = tmpState[12];
        tmpState[5] = tmpState[13];
        tmpState[6] = tmpState[14];
        tmpState[7] = tmpState[15];

        // Words 0-7 now hold the subkey: the permuted words 0-3 followed by the permuted words
        // 12-15.
        final int[] subkey = Arrays.copyOf(tmpState, 8);

        // Fill the initial ChaCha state for encryption

        // ...constants...
        System.arraycopy(ChaChaCore.constants, 0, state, 0, ChaChaCore.constants.length);

        // ...subkey...
        System.arraycopy(subkey, 0, state, ChaChaCore.constants.length, 8);

        // ...and counter.
        state[12] = counter;

        // The last two words are the remaining 64 bits of the nonce.
        state[13] = 0;
        // Word 13 is always zero, so with word 12 it forms the 64-bit counter, whose upper half
        // starts at zero.
        state[14] = nonce[4];
        state[15] = nonce[5];

        return state;
      }
    }
  }

  @Override
  public final int getNonceSize() {
    switch (variant) {
      case 0:  return 12;
      // Sizes are in bytes: 3 ints are 12 bytes and 6 ints are 24 bytes.
      default: return 24;
    }
  }
}
