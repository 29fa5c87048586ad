package app.settings.listeners;

import android.widget.CompoundButton;

import com.taltavex.app.fragments.settings.SettingsFragment;

import kotlin.jvm.functions.Function1;

/**
 * Passes the new checked state to the callback unless the fragment suppresses listeners.
 */
public final class CheckedChangeListener
implements CompoundButton.OnCheckedChangeListener {

    public final Function1 callback;
    public final SettingsFragment fragment;

    public final int kind;
    public CheckedChangeListener(SettingsFragment settingsFragment, Function1 function1, int n) {
        this.kind = n;
        this.fragment = settingsFragment;
        this.callback = function1;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        switch (this.kind) {
            default: {
                // Suppression is checked on every change, so programmatic updates made while it is
                // set never reach the callback.
                if (this.fragment.suppressListeners) return;
                // Boxed because Function1 takes an Object.
                Boolean bl2 = bl;
                this.callback.invoke(bl2);
                return;
            }
            case 0: {
                if (this.fragment.suppressListeners) return;
                Boolean bl3 = bl;
                this.callback.invoke(bl3);
            }
        }
    }
}
