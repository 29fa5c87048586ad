/*
 * Adapts the biometric prompt's callback to an AuthCallback. Errors are logged and passed on with
 * their code, a single rejected attempt is only logged, and a success is handed over as the Cipher
 * taken from the result's CryptoObject.
 */
package app.biometric;

import androidx.biometric.BiometricPrompt;

import android.util.Log;

import javax.crypto.Cipher;

/** Forwards prompt results to an {@link AuthCallback}. */
public final class BiometricCallbackAdapter extends BiometricPrompt.AuthenticationCallback {
    public final AuthCallback callback;

    public BiometricCallbackAdapter(AuthCallback callback) {
        this.callback = callback;
    }

    @Override public final void onAuthenticationError(int errorCode, CharSequence errString) {
        Log.e("BiometricHelper", "Auth error [" + errorCode + "]: " + errString);
        callback.onAuthError(errorCode, errString);
    }

    @Override public final void onAuthenticationFailed() {
        // A single rejected attempt is only logged.
        Log.w("BiometricHelper", "Auth failed (bad fingerprint)");
    }

    @Override public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        BiometricPrompt.CryptoObject crypto = result.getCryptoObject();
        // A success with no CryptoObject, or with one that holds no Cipher, is reported as error
        // -1, so every success ends in exactly one callback.
        Cipher cipher = crypto != null ? crypto.getCipher() : null;
        if (cipher != null) {
            callback.onCipherAuthenticated(cipher);
        } else {
            callback.onAuthError(-1, "Cipher unavailable after authentication");
        }
    }
}
