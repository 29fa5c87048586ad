package app.settings.listeners;

import app.signin.ScannerSettings;

import android.content.SharedPreferences;

import com.taltavex.app.fragments.settings.SettingsFragment;

import kotlin.jvm.functions.Function1;

import util.FipsModeChecker;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance writes one preference key, chosen by type.
 */
public final class BarcodeToggleListener implements Function1 {

    public final SettingsFragment fragment;

    public final int type;
    public BarcodeToggleListener(SettingsFragment settingsFragment, int n) {
        this.type = n;
        this.fragment = settingsFragment;
    }

    @Override
    public Object invoke(Object object) {
        // Key by type: 0 data_matrix, 1 pdf417, 2 aztec, 3 ean_13, 4 ean_8, 5 upc_a, 6 upc_e, 7
        // code_128, 8 code_39, 9 code_93, 10 itf, 11 codabar. Any other value, including
        // negatives, writes barcode_qr.
        switch (this.type) {
            default: {
                // The unboxing cast throws ClassCastException for a non-Boolean argument and
                // NullPointerException for null.
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                // The settings must be assigned before a toggle fires. Otherwise
                // UninitializedPropertyAccessException names "settings".
                if (scannerSettings != null) {
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_qr", bl);
                    // Returns Unit because the Kotlin function type expects a value.
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                // Never reached, because the call above always throws. It only ends the branch for
                // the compiler.
                throw null;
            }
            case 11: {
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    // Every case repeats the same steps as the default branch and differs only in
                    // the key string.
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_codabar", bl);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 10: {
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_itf", bl);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 9: {
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_code_93", bl);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 8: {
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_code_39", bl);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 7: {
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_code_128", bl);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 6: {
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_upc_e", bl);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 5: {
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_upc_a", bl);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 4: {
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_ean_8", bl);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 3: {
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_ean_13", bl);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 2: {
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_aztec", bl);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 1: {
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_pdf417", bl);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
            case 0: {
                boolean bl = (Boolean)object;
                ScannerSettings scannerSettings = this.fragment.settings;
                if (scannerSettings != null) {
                    FipsModeChecker.putBoolean((SharedPreferences) scannerSettings.preferences, "barcode_data_matrix", bl);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("settings");
                throw null;
            }
        }
    }
}
