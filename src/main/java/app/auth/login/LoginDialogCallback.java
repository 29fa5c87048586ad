/*
 * Serves two roles on one set of credentials: invoke starts the save, and the AuthCallback methods
 * end it when the prompt answers. Every path shown ends in navigateForward, so the user moves on
 * whether or not anything is saved.
 */
package app.auth.login;

import app.biometric.AuthCallback;
import app.telemetry.CompatAdapter;

import com.taltavex.app.fragments.authentication.LoginFragment;

import javax.crypto.Cipher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * "Enable" answer to the offer of fingerprint login after a password login: the credentials are
 * encrypted under a fingerprint-unlocked cipher and saved, and the main screen opens whatever the
 * prompt's outcome.
 */
public final class LoginDialogCallback implements Function0, AuthCallback {
    public final LoginFragment fragment;
    public final String license;
    public final String uid;
    public final String password;

    public LoginDialogCallback(LoginFragment fragment, String license, String uid, String password) {
        this.fragment = fragment;
        this.license = license;
        this.uid = uid;
        this.password = password;
    }

    @Override
    public final Object invoke() {
        Cipher cipher = this.fragment.secureStorage.getEncryptionCipher();
        // With no cipher nothing is saved and the screen moves on at once; otherwise this object
        // becomes the prompt's callback.
        if (cipher == null) {
            this.fragment.navigateForward();
        } else {
            CompatAdapter.startCryptoAuth(new CompatAdapter(1, this.fragment.requireActivity()), cipher, this);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void onCipherAuthenticated(Cipher cipher) {
        // Saving before navigation stores the credentials with the unlocked cipher while the
        // fragment is still here.
        this.fragment.secureStorage.save(cipher, this.license, this.uid, this.password);
        this.fragment.navigateForward();
    }

    @Override
    public final void onAuthError(int errorCode, CharSequence message) {
        // The error code and message are ignored: any error leaves the credentials unsaved.
        this.fragment.navigateForward();
    }
}
