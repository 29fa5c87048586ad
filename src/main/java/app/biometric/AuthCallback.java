package app.biometric;

import javax.crypto.Cipher;

/**
 * Callback interface for biometric authentication events.
 */
public interface AuthCallback {
    /**
     * Called when authentication succeeds and a Cipher is available.
     * @param cipher The Cipher unlocked by the authentication.
     */
    void onCipherAuthenticated(Cipher cipher);

    /**
     * Called when authentication ends with an error or no Cipher is available.
     * @param errorCode Error code reported by the prompt, or -1 when no Cipher is available.
     * @param message   Human-readable error description.
     */
    void onAuthError(int errorCode, CharSequence message);
}
