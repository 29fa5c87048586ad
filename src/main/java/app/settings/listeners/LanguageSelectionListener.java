/*
 * Reacts to a choice in the language radio group. It maps the checked button's id to a language
 * code, shows a toast naming that language, stores the code under app_language through PrefsStore,
 * and posts a LayoutRunnable to the main looper half a second later. Nothing happens while the
 * fragment's suppressListeners flag is set. The fragment's binding must be assigned, or the method
 * throws before anything is shown or stored.
 */
package app.settings.listeners;

import com.taltavex.app.R;

import app.util.LocaleUtils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.taltavex.app.fragments.settings.SettingsFragment;

import databinding.FragmentSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

import app.di.PrefsStore;

import app.auth.login.LayoutRunnable;

public final class LanguageSelectionListener
implements RadioGroup.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    public LanguageSelectionListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (this.fragment.suppressListeners) return;
        SettingsFragment settingsFragment = this.fragment;
        FragmentSettingsBinding fragmentSettingsBinding = settingsFragment.binding;
        if (fragmentSettingsBinding != null) {
            // Buttons are compared in a fixed order: auto, Dutch, English, French. The first one
            // whose id equals checkedId wins, and the binding is re-read and null-checked before
            // each comparison.
            RadioButton radioButton = fragmentSettingsBinding.radioLanguageAuto;
            String language = "auto";
            // Example: if checkedId equals the English button's id, the auto and Dutch tests fail
            // and language becomes en. An id that matches no button, such as -1 when the group is
            // cleared, ends as auto.
            if (checkedId != radioButton.getId()) {
                FragmentSettingsBinding binding = settingsFragment.binding;
                if (binding != null) {
                    radioButton = binding.radioLanguageDutch;
                    if (checkedId == radioButton.getId()) {
                        language = "nl";
                    } else {
                        binding = settingsFragment.binding;
                        if (binding != null) {
                            radioButton = binding.radioLanguageEnglish;
                            if (checkedId == radioButton.getId()) {
                                language = "en";
                            } else {
                                binding = settingsFragment.binding;
                                if (binding != null) {
                                    radioButton = binding.radioLanguageFrench;
                                    if (checkedId == radioButton.getId()) {
                                        language = "fr";
                                    } else {
                                        language = "auto";
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // The single format argument is the display name LocaleUtils gives for the chosen
            // code, and it fills the placeholder in the language_changed string.
            Object[] formatArgs = new Object[1];
            formatArgs[0] = LocaleUtils.getDisplayName(language);
            Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.language_changed, formatArgs), Toast.LENGTH_SHORT).show();
            Context context = settingsFragment.requireContext();
            Log.d("LocaleHelper", "Updating locale to: ".concat(language));
            // The code is stored only after the toast is queued, and a new PrefsStore is built
            // from the context on every selection.
            PrefsStore prefsStore = new PrefsStore(context);
            prefsStore.putString("app_language", language);
            // The runnable, built with kind 2 and the fragment, runs on the main thread 500 ms
            // later, after this method has returned.
            new Handler(Looper.getMainLooper()).postDelayed(new LayoutRunnable(2, settingsFragment), 500L);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
