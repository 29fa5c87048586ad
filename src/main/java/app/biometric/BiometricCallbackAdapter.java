package app.biometric;

import app.auth.login.CryptoHandle;

import app.util.BiometricCallback;

import android.util.Log;

import javax.crypto.Cipher;

import prompt.AuthResult;

/** Forwards prompt results to an {@link AuthCallback}. */
public final class BiometricCallbackAdapter extends BiometricCallback {
    public final AuthCallback callback;

    public BiometricCallbackAdapter(AuthCallback callback) {
        this.callback = callback;
    }

    /**
     * Errors are logged and then forwarded with their original code and message.
     */
    @Override public final void onError(int errorCode, CharSequence errString) {
        Log.e("BiometricHelper", "Auth error [" + errorCode + "]: " + errString);
        callback.onAuthError(errorCode, errString);
    }

    @Override public final void onFailed() {
        // A single rejected attempt is only logged.
        Log.w("BiometricHelper", "Auth failed (bad fingerprint)");
    }

    /**
     * A missing crypto handle or cipher is reported as error -1, so the callback always receives
     * exactly one of the two events.
     */
    @Override public final void onSucceeded(AuthResult result) {
        CryptoHandle crypto = result.crypto;
        Cipher cipher = crypto != null ? (Cipher) crypto.cipher : null;
        if (cipher != null) {
            callback.onCipherAuthenticated(cipher);
        } else {
            callback.onAuthError(-1, "Cipher unavailable after authentication");
        }
    }
}
