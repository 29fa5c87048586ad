package app.settings.listeners;

import app.di.PrefsStore;
import app.signin.ScannerSettings;
import app.telemetry.CompatAdapter;
import com.taltavex.app.R;
import com.taltavex.app.fragments.settings.SettingsFragment;
import util.PreferenceWriter;
import databinding.FragmentSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import androidx.biometric.BiometricManager;
import security.SecureStorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.material.chip.Chip;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.logging.AndroidLogger;

import javax.crypto.Cipher;

/**
 * A general Listener for various toggle switches.
 * <p data-type="ai">
 * This class implements a general listener for handling state changes of various toggle switches
 * in the SettingsFragment. It centralizes the logic for persisting the switch's state to storage,
 * triggering feature-specific actions (like enabling/disabling Crashlytics or Performance
 * Monitoring), and providing user feedback via Toasts. While being a general listener,
 * it contains specific logic for different toggles based on an internal `type` identifier.
 * </p>
 */
public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * An identifier for the type of toggle switch being handled.
     * <p data-type="ai">
     * The integer type corresponds to specific cases in the `onCheckedChanged` method
     * (e.g., 0 for biometrics, 1 for analytics, 2 for crashlytics).
     * </p>
     */
    public final int type;

    /**
     * The {@link SettingsFragment} that owns the switch, or, for any other type,
     * the {@link Chip} whose own listener is notified.
     */
    public final Object owner;

    /**
     * Constructs a SettingsToggleListener.
     *
     * @param type  A value representing the type of toggle.
     * @param owner The {@link SettingsFragment} that owns this listener, or a {@link Chip}.
     */
    public SettingsToggleListener(int type, Object owner) {
        // The owner's runtime type must match type: values 0 to 8 cast it to SettingsFragment and
        // every other value casts it to Chip, so a mismatch shows up as a ClassCastException on
        // the first toggle, not here.
        this.type = type;
        this.owner = owner;
    }

    /**
     * Called when the state of a toggle switch changes.
     * <p data-type="ai">
     * This method is the core of the listener. It first checks the `type` identifier to
     * determine which switch was changed. Then, it performs the required actions:
     * updating the corresponding setting in `SharedPreferences`,
     * invoking any necessary side effects (like applying the change to a Firebase SDK),
     * and, for some switches, showing a `Toast` message to provide feedback to the user.
     * Listener-triggered changes are ignored if `suppressListeners` is true to prevent loops.
     * </p>
     *
     * @param compoundButton The view whose state has changed.
     * @param isChecked      The new checked state of the switch.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // This stays true only when the capability check returns 0. Every other result turns it
        // false, including codes that have no log line.
        boolean supported = true;
        /* Set visibility based on checked state */
        int visibility = View.GONE;

        int toggleType = this.type;
        Object owner = this.owner;

        // Every case ends in return, so no case falls through into the next, and the visibility
        // default of 8 is only changed inside cases 7 and 8.
        switch (toggleType) {
            case 0: {
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                /* Ignore toggle events triggered by code (e.g. revert on cancel/failure) */
                if (!settingsFragment.suppressListeners) {
                    // A new SecureStorage is built on each event. The same instance supplies the
                    // cipher and goes into the callback, so the later save uses the store whose
                    // cipher was authenticated.
                    SecureStorage secureStorage = new SecureStorage(settingsFragment.requireContext());
                    // Turning the switch off clears storage at once, with no prompt. Turning it on
                    // only takes effect after authentication succeeds, in BiometricAuthCallback.
                    if (!isChecked) {
                        /* Disabling biometric login: clear stored secrets */
                        secureStorage.clear();
                        Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.toast_biometric_login_disabled), Toast.LENGTH_SHORT).show();
                    } else {
                        /* Enabling biometric login: first check device supports strong biometric */
                        int authenticationStatus = BiometricManager.from(settingsFragment.requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
                        // Only 0 counts as supported. For example, 11 logs the enrolment warning
                        // and reverts the switch, while an unlisted code such as 5 reverts it with
                        // no log line.
                        if (authenticationStatus != BiometricManager.BIOMETRIC_SUCCESS) {
                            if (authenticationStatus != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
                                if (authenticationStatus != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                                    if (authenticationStatus == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                                        Log.w("BiometricHelper", "No biometric hardware");
                                    }
                                    supported = false;
                                }
                                else {
                                    Log.w("BiometricHelper", "No biometric credentials enrolled");
                                    supported = false;
                                }
                            }
                            else {
                                Log.w("BiometricHelper", "Biometric hardware unavailable");
                                supported = false;
                            }
                        }
                        // suppressListeners is raised before setChecked(false) because setChecked
                        // notifies the switch's listener again with false. A type 0 listener would
                        // otherwise take the disable branch, clear SecureStorage and show the
                        // "disabled" toast. Lowering it afterwards lets the next user tap through,
                        // so keep the order raise, uncheck, lower.
                        if (!supported) {
                            /* Device can't support biometric: revert switch and show message */
                            settingsFragment.suppressListeners = true;
                            FragmentSettingsBinding binding = settingsFragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.switchBiometric.setChecked(false);
                            settingsFragment.suppressListeners = false;
                            Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.toast_biometric_not_supported), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        /* Load current credentials from prefs to store in biometric box */
                        PrefsStore prefsStore = new PrefsStore(settingsFragment.requireContext());
                        // A missing key reads as "", so an absent value and an empty one both
                        // block enabling. All three values must be non-empty.
                        String savedLicense = prefsStore.getString("saved_license", "");
                        String savedUid = prefsStore.getString("saved_uid", "");
                        String savedPassword = prefsStore.getString("saved_password", "");
                        if (savedLicense.length() == 0 || savedUid.length() == 0 || savedPassword.length() == 0) {
                            /* No credentials saved: cannot enable biometric login */
                            settingsFragment.suppressListeners = true;
                            FragmentSettingsBinding binding = settingsFragment.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.switchBiometric.setChecked(false);
                            settingsFragment.suppressListeners = false;
                            Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.toast_save_details_first_biometric), Toast.LENGTH_SHORT).show();
                        } else {
                            /* Obtain the crypto cipher for encrypting biometric data */
                            Cipher cipher = secureStorage.getEncryptionCipher();
                            // With no cipher the prompt is never shown, and the switch is reverted
                            // with its own message.
                            if (cipher == null) {
                                /* Keystore key not available: disable and show message */
                                settingsFragment.suppressListeners = true;
                                FragmentSettingsBinding binding = settingsFragment.binding;
                                if (binding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding.switchBiometric.setChecked(false);
                                settingsFragment.suppressListeners = false;
                                Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.toast_setup_biometric_failed_keystore), Toast.LENGTH_SHORT).show();
                            } else {
                                /*
                                 * Show biometric prompt for user to authenticate; once success, encrypt
                                 * and save credentials via SecureStorage
                                 */
                                CompatAdapter compatAdapter = new CompatAdapter(1, settingsFragment.requireActivity());
                                // The credentials read here are captured by the callback, so those
                                // values are what gets encrypted after a successful prompt. The
                                // switch stays on while the prompt is open, and the callback turns
                                // it off on error or on a failed save.
                                BiometricAuthCallback callback = new BiometricAuthCallback(secureStorage, savedLicense, savedUid, savedPassword, settingsFragment);
                                CompatAdapter.startCryptoAuth(compatAdapter, cipher, callback);
                            }
                        }
                    }
                }
                return;
            }
            case 1: {
                /* Logic for Analytics */
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                if (!settingsFragment.suppressListeners) {
                    ScannerSettings scannerSettings = settingsFragment.settings;
                    if (scannerSettings != null) {
                        ScannerSettings nested = (ScannerSettings) scannerSettings.nested;
                        // Cases 1 to 3 write to the prefs of settings.nested, while cases 4 to 8
                        // write to settings.preferences directly. Keep each key with the store it is
                        // read from.
                        PreferenceWriter.putBoolean(nested.preferences, "analytics_enabled", isChecked);
                        /* Apply the new collection state to Firebase Analytics */
                        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance((Context) nested.nested);
                        analytics.setAnalyticsCollectionEnabled(isChecked);
                        String message = isChecked ? settingsFragment.getString(R.string.toast_analytics_enabled) : settingsFragment.getString(R.string.toast_analytics_disabled);
                        Intrinsics.checkNotNull(message);
                        Toast.makeText(settingsFragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // settings must be set before any of these switches can fire; otherwise
                        // every case from 1 to 8 throws here and nothing is saved.
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                }
                return;
            }
            case 2: {
                /* Logic for Crashlytics */
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                if (!settingsFragment.suppressListeners) {
                    ScannerSettings scannerSettings = settingsFragment.settings;
                    if (scannerSettings != null) {
                        SharedPreferences sharedPreferences = ((ScannerSettings) scannerSettings.nested).preferences;
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putBoolean("crashlytics_enabled", isChecked);
                        // apply() commits to disk asynchronously, but the in-memory value is
                        // visible at once, so the SDK call below does not wait for the write.
                        edit.apply();
                        FirebaseApp firebaseApp = FirebaseApp.getInstance();
                        firebaseApp.checkNotDeleted();
                        FirebaseCrashlytics crashlytics = firebaseApp.componentRuntime.get(FirebaseCrashlytics.class);
                        // If the Crashlytics component is not registered, this throws after the
                        // preference has already been saved, and no toast is shown.
                        if (crashlytics == null) {
                            throw new NullPointerException("FirebaseCrashlytics component is not present.");
                        }
                        crashlytics.setCrashlyticsCollectionEnabled(isChecked);
                        String message = isChecked ? settingsFragment.getString(R.string.toast_crashlytics_enabled) : settingsFragment.getString(R.string.toast_crashlytics_disabled);
                        Intrinsics.checkNotNull(message);
                        Toast.makeText(settingsFragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                }
                return;
            }
            case 3: {
                /* Logic for Performance */
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                if (!settingsFragment.suppressListeners) {
                    ScannerSettings scannerSettings = settingsFragment.settings;
                    if (scannerSettings != null) {
                        SharedPreferences sharedPreferences = ((ScannerSettings) scannerSettings.nested).preferences;
                        PreferenceWriter.putBoolean(sharedPreferences, "performance_enabled", isChecked);
                        /* Loads FirebasePerformance's static logger */
                        AndroidLogger logger = FirebasePerformance.logger;
                        FirebaseApp firebaseApp = FirebaseApp.getInstance();
                        firebaseApp.checkNotDeleted();
                        FirebasePerformance firebasePerformance = firebaseApp.componentRuntime.get(FirebasePerformance.class);
                        firebasePerformance.setPerformanceCollectionEnabled(isChecked);
                        String message = isChecked ? settingsFragment.getString(R.string.toast_performance_enabled) : settingsFragment.getString(R.string.toast_performance_disabled);
                        Intrinsics.checkNotNull(message);
                        Toast.makeText(settingsFragment.requireContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                }
                return;
            }
            case 4: {
                /* --- Auto Zoom --- */
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                if (!settingsFragment.suppressListeners) {
                    ScannerSettings scannerSettings = settingsFragment.settings;
                    if (scannerSettings != null) {
                        SharedPreferences sharedPreferences = scannerSettings.preferences;
                        // Auto zoom and the two validation toggles only persist the state. They
                        // make no SDK call and show no toast.
                        PreferenceWriter.putBoolean(sharedPreferences, "auto_zoom", isChecked);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                }
                return;
            }
            case 5: {
                /* --- Validate Code 128 --- */
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                if (!settingsFragment.suppressListeners) {
                    ScannerSettings scannerSettings = settingsFragment.settings;
                    if (scannerSettings != null) {
                        SharedPreferences sharedPreferences = scannerSettings.preferences;
                        PreferenceWriter.putBoolean(sharedPreferences, "validate_code_128", isChecked);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                }
                return;
            }
            case 6: {
                /* --- Validate Code 39 --- */
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                if (!settingsFragment.suppressListeners) {
                    ScannerSettings scannerSettings = settingsFragment.settings;
                    if (scannerSettings != null) {
                        SharedPreferences sharedPreferences = scannerSettings.preferences;
                        PreferenceWriter.putBoolean(sharedPreferences, "validate_code_39", isChecked);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                }
                return;
            }
            case 7: {
                /* --- 1D Barcodes --- */
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                if (!settingsFragment.suppressListeners) {
                    ScannerSettings scannerSettings = settingsFragment.settings;
                    if (scannerSettings != null) {
                        SharedPreferences sharedPreferences = scannerSettings.preferences;
                        PreferenceWriter.putBoolean(sharedPreferences, "barcode_1d", isChecked);
                        FragmentSettingsBinding binding = settingsFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (isChecked) {
                            // 0 is View.VISIBLE and the default 8 is View.GONE, so the 1D options
                            // are shown only while the switch is on.
                            visibility = View.VISIBLE;
                        }
                        binding.layout1dOptions.setVisibility(visibility);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                }
                return;
            }
            case 8: {
                /* --- 2D Barcodes --- */
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                if (!settingsFragment.suppressListeners) {
                    ScannerSettings scannerSettings = settingsFragment.settings;
                    if (scannerSettings != null) {
                        SharedPreferences sharedPreferences = scannerSettings.preferences;
                        PreferenceWriter.putBoolean(sharedPreferences, "barcode_2d", isChecked);
                        FragmentSettingsBinding binding = settingsFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        if (isChecked) {
                            // Same rule as the 1D block: visible only when checked, gone
                            // otherwise.
                            visibility = View.VISIBLE;
                        }
                        binding.layout2dOptions.setVisibility(visibility);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                }
                return;
            }
            default: {
                /* Relay the change to the Chip's own listener */
                Chip chip = (Chip) owner;
                // Nothing is relayed when no listener is stored. The button's checked state has
                // already changed either way.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.onCheckedChangeListenerInternal;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            }
        }
    }
}
