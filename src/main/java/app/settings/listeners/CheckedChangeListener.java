/*
 * Forwards a compound button's checked state to a Kotlin callback as a boxed Boolean, unless the
 * fragment's suppressListeners flag is set when the change arrives. Both switch branches behave
 * the same, so kind does not change the outcome.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import com.taltavex.app.fragments.settings.SettingsFragment;

import kotlin.jvm.functions.Function1;

public final class CheckedChangeListener
implements CompoundButton.OnCheckedChangeListener {

    public final Function1 callback;
    public final SettingsFragment fragment;

    public final int kind;
    public CheckedChangeListener(SettingsFragment settingsFragment, Function1 callback, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            default: {
                // The flag is checked on every event rather than at construction, so setting it on
                // the fragment mutes this listener without rebuilding it.
                if (this.fragment.suppressListeners) return;
                Boolean checked = isChecked;
                this.callback.invoke(checked);
                return;
            }
            case 0: {
                if (this.fragment.suppressListeners) return;
                Boolean checkedValue = isChecked;
                this.callback.invoke(checkedValue);
            }
        }
    }
}
