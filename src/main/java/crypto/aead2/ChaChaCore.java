/*
 * Holds the four constant words of the ChaCha state and scrambles a state of at least 16 words in
 * place with permute. Each of permute's ten passes applies four column quarter rounds and then
 * four diagonal ones, giving 20 rounds. quarterRound mixes four words using add, xor and left
 * rotations by 16, 12, 8 and 7.
 */
package crypto.aead2;

// Stands for Tink's aead.internal.ChaCha20Util, which Tink keeps package-private: the "expand 32-byte k"
// constants and the 20 ChaCha rounds applied in place (shuffleState), which the XChaCha20 engine uses
// for its subkey.
final class ChaChaCore {
    static final int[] constants = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};

    static void permute(int[] state) {
        for (int i = 0; i < 10; i++) {
            quarterRound(state, 0, 4, 8, 12);
            quarterRound(state, 1, 5, 9, 13);
            quarterRound(state, 2, 6, 10, 14);
            quarterRound(state, 3, 7, 11, 15);
            quarterRound(state, 0, 5, 10, 15);
            quarterRound(state, 1, 6, 11, 12);
            quarterRound(state, 2, 7, 8, 13);
            quarterRound(state, 3, 4, 9, 14);
        }
    }

    private static void quarterRound(int[] x, int a, int b, int c, int d) {
        x[a] += x[b]; x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
        x[c] += x[d]; x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
        x[a] += x[b]; x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
        x[c] += x[d]; x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
    }
}
