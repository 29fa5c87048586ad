/*
 * Gives each thread its own AES/GCM/NoPadding Cipher, created the first time that thread calls
 * get, because one Cipher object must not be shared across threads. kind is stored but does not
 * change what gets built.
 */
package crypto.internal;

import com.google.crypto.tink.subtle.EngineFactory;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

// Stands for the R8-merged ThreadLocal<Cipher> holders of Tink's aead internals (kind 1: the
// private static localCipher of aead.internal.InsecureNonceAesGcmJce, an AES/GCM/NoPadding cipher
// per thread); Tink keeps them private, so the copy holds this piece.
public final class CipherHolder extends ThreadLocal<Cipher> {
    public final int kind;

    public CipherHolder(int kind) {
        this.kind = kind;
    }

    @Override
    protected Cipher initialValue() {
        try {
            return EngineFactory.CIPHER.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            // A missing algorithm or provider surfaces from get as an unchecked
            // IllegalStateException that keeps the original cause.
            throw new IllegalStateException(e);
        }
    }
}
