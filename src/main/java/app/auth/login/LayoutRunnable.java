/*
 * Runs one fragment action chosen by kind, with target cast to the fragment that kind expects, so
 * a mismatched target fails with ClassCastException; any other kind returns without doing
 * anything.
 */
package app.auth.login;

import com.taltavex.app.fragments.authentication.LoginFragment;
import com.taltavex.app.fragments.settings.SettingsFragment;

/**
 * Runnables posted to a view, chosen by kind. Kind 0 starts LoginFragment's fingerprint login once
 * its view is laid out; kind 2 recreates the activity of SettingsFragment, so that a newly chosen
 * language applies.
 */
public final class LayoutRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public LayoutRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((LoginFragment) this.target).authenticateWithBiometric();
                return;
            case 2:
                ((SettingsFragment) this.target).requireActivity().recreate();
                return;
        }
    }
}
