/*
 * Saves scanner slider values. The slider's change callback is routed to onSliderChange, which
 * stores viewfinder_size for kind 0 and scan_count for any other kind, each clamped to a range,
 * and then updates the matching label on the fragment's binding. Changes are ignored while
 * suppressListeners is set or when the user did not make them. The fragment's settings and binding
 * must both be assigned.
 */
package app.settings.listeners;

import kotlin.ranges.RangesKt;

import android.content.SharedPreferences;

import com.google.android.material.slider.Slider;
import com.taltavex.app.fragments.settings.SettingsFragment;

import app.signin.ScannerSettings;

import databinding.FragmentSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SliderChangeListener implements Slider.OnChangeListener {

    public final SettingsFragment fragment;

    public final int kind;
    public SliderChangeListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    // The slider calls onValueChange, which hands the change on to onSliderChange.
    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        onSliderChange(slider, value, fromUser);
    }

    /**
     * Takes source as Object and casts it to Slider, so a non-Slider argument throws
     * ClassCastException before any check runs.
     */
    public final void onSliderChange(Object source, float sliderValue, boolean fromUser) {
        Slider slider = (Slider)source;
        switch (this.kind) {
            default: {
                Intrinsics.checkNotNullParameter(slider, "<unused var>");
                SettingsFragment settingsFragment = this.fragment;
                if (settingsFragment.suppressListeners) return;
                // The Material slider reports fromUser as false for values set in code, so calls
                // such as setValue never rewrite the preference.
                if (!fromUser) return;
                ScannerSettings scannerSettings = settingsFragment.settings;
                if (scannerSettings != null) {
                    // The cast truncates toward zero: 3.9 becomes 3, which coerceIn(3, 1, 5) keeps
                    // as 3, while 0.5 becomes 0 and is stored as 1.
                    int value = (int) sliderValue;

                    ((SharedPreferences) scannerSettings.preferences)
                            .edit()
                            .putInt("scan_count", RangesKt.coerceIn(value, 1, 5))
                            .apply();

                    FragmentSettingsBinding binding = settingsFragment.binding;
                    if (binding != null) {
                        // The label shows the value before clamping, while the stored number is
                        // the clamped one.
                        binding.txtScanCount.setText((CharSequence)String.valueOf(value));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(slider, "<unused var>");
                SettingsFragment settingsFragment = this.fragment;
                if (settingsFragment.suppressListeners) return;
                if (!fromUser) return;
                ScannerSettings scannerSettings = settingsFragment.settings;
                if (scannerSettings != null) {
                    // Example: 72.6 becomes 72, which is within 30 to 100, so 72 is stored and the
                    // label reads 72%; 12.0 is stored as 30 but labelled 12%.
                    int value = (int) sliderValue;

                    ((SharedPreferences) scannerSettings.preferences)
                            .edit()
                            .putInt("viewfinder_size", RangesKt.coerceIn(value, 30, 100))
                            .apply();

                    FragmentSettingsBinding binding = settingsFragment.binding;
                    if (binding != null) {
                        String text = value + "%";
                        binding.txtViewfinderSize.setText((CharSequence)text);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
        }
    }
}
