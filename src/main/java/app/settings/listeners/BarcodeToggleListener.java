/*
 * Turns a boolean toggle into a stored scanner preference. The listener is built with a fragment
 * and a kind number. Each invoke picks one preference key from kind, reads the fragment's settings
 * object, and passes its preferences, the key and the flag to PreferenceWriter.putBoolean. Every
 * branch has the same shape and differs only in the key string, so a new format means one more
 * case with its own key. The fragment's settings field must be set before any invoke, or the call
 * throws instead of writing.
 */
package app.settings.listeners;

import app.signin.ScannerSettings;

import android.content.SharedPreferences;

import com.taltavex.app.fragments.settings.SettingsFragment;

import kotlin.jvm.functions.Function1;

import util.PreferenceWriter;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implemented as a raw Kotlin Function1, so it can be passed where a one-argument Kotlin function
 * is expected. Each successful branch returns Unit.INSTANCE, so the caller learns nothing about
 * which key was written.
 */
public final class BarcodeToggleListener implements Function1 {

    /**
     * The fragment's settings field is read on each invoke rather than captured at construction,
     * so a settings object assigned after this listener is built is still picked up.
     */
    public final SettingsFragment fragment;

    /**
     * Fixed at construction and used only to choose the preference key in invoke, so one instance
     * always writes to one key.
     */
    public final int kind;
    public BarcodeToggleListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.fragment = settingsFragment;
    }

    @Override
    public Object invoke(Object value) {
        // Key by kind: 0 data_matrix, 1 pdf417, 2 aztec, 3 ean_13, 4 ean_8, 5 upc_a, 6 upc_e, 7
        // code_128, 8 code_39, 9 code_93, 10 itf, 11 codabar. Any other value, including
        // negatives, writes barcode_qr.
        switch (this.kind) {
            // Although listed first, default runs only when kind matches none of the cases 0 to
            // 11; the order of labels in an int switch does not affect which branch is taken.
            default: {
                // The argument must be a Boolean. A non-Boolean throws ClassCastException and null
                // throws NullPointerException on unboxing, both before anything is stored.
                boolean enabled = (Boolean)value;
                // Read once into a local, so the null check and the write use the same reference.
                ScannerSettings scannerSettings = this.fragment.settings;
                // Null means the fragment's settings were never assigned; only a non-null value
                // reaches the write.
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_qr", enabled);
                    return Unit.INSTANCE;
                }
                // Throws UninitializedPropertyAccessException naming settings, so the next line is
                // never reached; it only makes every path end in a return or a throw.
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            // The cases from 11 down to 0 repeat the default branch with only the key changed. A
            // change to the write or to the null handling has to be made in all thirteen branches.
            case 11: {
                boolean enabled = (Boolean)value;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_codabar", enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 10: {
                boolean enabled = (Boolean)value;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_itf", enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 9: {
                boolean enabled = (Boolean)value;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_code_93", enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 8: {
                boolean enabled = (Boolean)value;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_code_39", enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 7: {
                boolean enabled = (Boolean)value;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_code_128", enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 6: {
                boolean enabled = (Boolean)value;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_upc_e", enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 5: {
                boolean enabled = (Boolean)value;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_upc_a", enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 4: {
                boolean enabled = (Boolean)value;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_ean_8", enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 3: {
                boolean enabled = (Boolean)value;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_ean_13", enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 2: {
                boolean enabled = (Boolean)value;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_aztec", enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 1: {
                boolean enabled = (Boolean)value;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_pdf417", enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            // Same path as the other branches: the flag is passed through unchanged, so false is
            // written just as true is.
            case 0: {
                boolean enabled = (Boolean)value;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    PreferenceWriter.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_data_matrix", enabled);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
        }
    }
}
