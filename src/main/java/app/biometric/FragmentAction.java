package app.biometric;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import app.barscanner.BaseAuthFragment;

import com.taltavex.app.R;
import com.taltavex.app.fragments.authentication.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * No-argument actions of the auth fragments, chosen by kind. Kind 1 builds BaseAuthFragment's
 * loading dialog (its lazy value); kind 2 is LoginFragment's "not now" answer to the offer of
 * fingerprint login.
 */
public final class FragmentAction implements Function0 {
    public final int kind;
    public final Object target;

    public FragmentAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 1: {
                Context ctx = ((BaseAuthFragment) this.target).requireContext();
                ProgressBar progressBar = new ProgressBar(ctx);
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(ContextCompat.getColor(ctx, R.color.primary)));
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setView(progressBar);
                // The dialog cannot be dismissed by the user, and its transparent window shows
                // only the spinner.
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                return dialog;
            }
            default: {
                LoginFragment fragment = (LoginFragment) this.target;
                fragment.secureStorage.getPrefs().edit().putBoolean("biometric_enabled", false).apply();
                fragment.navigateForward();
                return Unit.INSTANCE;
            }
        }
    }
}
