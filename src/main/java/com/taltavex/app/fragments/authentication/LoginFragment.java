/*
 * Runs the login screen. onCreateView binds the inflated views into LoginBinding, and every later
 * method reads them through getBinding. onViewCreated fills the license and user id from saved
 * preferences and shows the fingerprint icon only when strong biometrics are ready. When
 * fingerprint login is enabled with a stored blob, it hides the form and posts a LayoutRunnable
 * instead of calling showLoginOptions. authenticateWithBiometric builds a decryption cipher from
 * the stored IV and either hands it to a prompt or falls back to the form. onClick validates the
 * three fields, then starts a LiveData running authenticateUser whose result goes to a
 * LoginCallback.
 */
package com.taltavex.app.fragments.authentication;

import security.SecureStorage;

import databinding.LoginBinding;

import app.barscanner.BaseAuthFragment;
import app.barscanner.ClickDispatcher;
import app.barscanner.FunctionObserver;
import common.OwnerProducer;
import app.barscanner.ValueMapper;

import app.auth.login.AuthenticateUserKt;
import app.auth.login.LayoutRunnable;
import app.auth.login.LazyOwnerInitializer;
import auth.LoginBaseFragment;
import app.auth.login.OwnerStoreProvider;
import app.auth.login.ViewModelFactory;

import app.telemetry.CompatAdapter;

import app.login.LoginCallback;

import androidx.biometric.BiometricManager;

import androidx.fragment.app.FragmentViewModelLazyKt;

import androidx.lifecycle.CoroutineLiveDataKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataScope;

import androidx.navigation.ActionOnlyNavDirections;

import app.util.ResourceUtils;

import app.di.PrefsStore;

import android.os.Bundle;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.taltavex.app.R;
import com.taltavex.app.fragments.iScanner.IScannerRepo;
import com.taltavex.app.fragments.photosfragment.PhotosRepo;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Lazy;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.inject.Inject;

import kotlin.LazyKt;

import kotlin.LazyThreadSafetyMode;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;



@AndroidEntryPoint
public final class LoginFragment extends LoginBaseFragment implements View.OnClickListener {
    /**
     * Set only by onCreateView and never cleared in this class; read it through getBinding, which
     * throws until it is set.
     */
    public LoginBinding binding;
    /**
     * The view model is not created until the first getValue call, in onViewCreated or onClick,
     * and later calls return that same instance.
     */
    public final Lazy viewModel;
    /**
     * Holds the LiveData of the newest login attempt; onClick detaches its observers before
     * starting another, so only the newest result reaches a LoginCallback.
     */
    public LiveData loginResult;

    @Inject
    public IScannerRepo iScannerRepo;

    @Inject
    public PhotosRepo photosRepo;

    public SecureStorage secureStorage;

    public LoginFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(3, this);
        // NONE skips locking, so ownerLazy must first be read from one thread. The same ownerLazy
        // feeds the store producer, the extras producer and the factory, so all three resolve one
        // owner.
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyOwnerInitializer(ownerProducer, 0));
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new OwnerStoreProvider(ownerLazy, 0),
                new OwnerStoreProvider(ownerLazy, 1), new ViewModelFactory(this, ownerLazy, 0));
    }

    /**
     * Until onCreateView has set binding, this throws instead of returning null, so call it only after onCreateView has
     * run.
     */
    public final LoginBinding getBinding() {
        LoginBinding binding = this.binding;
        if (binding != null) {
            return binding;
        }
        // This call always throws, so the throw null after it never runs and only ends the path
        // that has no return.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // id always holds the id being looked up, so the exception below names the first missing
        // view, in this check order.
        int id = R.id.btnLogin;
        // Each lookup runs only if the one before succeeded; any null drops out of the nested ifs
        // to the exception at the end.
        MaterialButton btnLogin = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnLogin);
        if (btnLogin != null) {
            id = R.id.biometricIcon;
            LinearLayout biometricIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.biometricIcon);
            if (biometricIcon != null) {
                id = R.id.divider;
                // The divider must exist but is not kept in the binding.
                if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.divider) != null) {
                    id = R.id.inputLicense;
                    TextInputLayout inputLicense = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.inputLicense);
                    if (inputLicense != null) {
                        id = R.id.inputPassword;
                        TextInputLayout inputPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.inputPassword);
                        if (inputPassword != null) {
                            id = R.id.inputUid;
                            TextInputLayout inputUid = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.inputUid);
                            if (inputUid != null) {
                                id = R.id.loginCard;
                                MaterialCardView loginCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.loginCard);
                                if (loginCard != null) {
                                    id = R.id.tvVersion;
                                    TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvVersion);
                                    if (tvVersion != null) {
                                        // The layout's root must be a ScrollView, or this cast
                                        // throws ClassCastException.
                                        this.binding = new LoginBinding((ScrollView) rootView, btnLogin, biometricIcon,
                                                inputLicense, inputPassword, inputUid, loginCard, tvVersion);
                                        return (ScrollView) getBinding().root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full name of the missing view, for example
        // package:id/tvVersion when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // secureStorage is set only here. authenticateWithBiometric throws if it runs before
        // onViewCreated.
        this.secureStorage = new SecureStorage(requireContext());

        ((TextView) getBinding().tvVersion).setText("v2.3.10 (Build 149)");

        // Both keys default to an empty string, so a missing key leaves the matching field as it
        // is.
        PrefsStore prefsStore = new PrefsStore(requireContext());
        String savedLicense = prefsStore.getString("saved_license", "");
        String savedUid = prefsStore.getString("saved_uid", "");
        if (savedLicense.length() > 0) {
            TextInputLayout inputLicense = (TextInputLayout) getBinding().inputLicense;
            Intrinsics.checkNotNullExpressionValue(inputLicense, "inputLicense");
            // getEditText returns null when the layout holds no EditText, and then the saved value
            // is skipped.
            TextView licenseText = inputLicense.getEditText();
            if (licenseText != null) {
                licenseText.setText(savedLicense);
            }
        }
        if (savedUid.length() > 0) {
            TextInputLayout inputUid = (TextInputLayout) getBinding().inputUid;
            Intrinsics.checkNotNullExpressionValue(inputUid, "inputUid");
            TextView uidText = inputUid.getEditText();
            if (uidText != null) {
                uidText.setText(savedUid);
            }
        }
        // The password field's end icon is removed only when both the license and the user id were
        // saved; if either is missing, the icon stays as the layout set it.
        if (savedLicense.length() > 0 && savedUid.length() > 0) {
            TextInputLayout inputPassword = (TextInputLayout) getBinding().inputPassword;
            inputPassword.setEndIconMode(TextInputLayout.END_ICON_NONE);
        }
        // The default values are empty, so these fields are never filled from them
        TextInputLayout licenseInput = (TextInputLayout) getBinding().inputLicense;
        Intrinsics.checkNotNullExpressionValue(licenseInput, "inputLicense");
        String licenseTyped = ResourceUtils.getTextOrEmpty(licenseInput);
        String defaultText = "";
        if (licenseTyped.length() == 0 && defaultText.length() > 0) {
            TextInputLayout licenseLayout = (TextInputLayout) getBinding().inputLicense;
            Intrinsics.checkNotNullExpressionValue(licenseLayout, "inputLicense");
            ResourceUtils.clearText(licenseLayout);
        }
        TextInputLayout uidInput = (TextInputLayout) getBinding().inputUid;
        Intrinsics.checkNotNullExpressionValue(uidInput, "inputUid");
        if (ResourceUtils.getTextOrEmpty(uidInput).length() == 0 && defaultText.length() > 0) {
            TextInputLayout uidLayout = (TextInputLayout) getBinding().inputUid;
            Intrinsics.checkNotNullExpressionValue(uidLayout, "inputUid");
            ResourceUtils.clearText(uidLayout);
        }
        TextInputLayout passwordInput = (TextInputLayout) getBinding().inputPassword;
        Intrinsics.checkNotNullExpressionValue(passwordInput, "inputPassword");
        if (ResourceUtils.getTextOrEmpty(passwordInput).length() == 0 && defaultText.length() > 0) {
            TextInputLayout passwordLayout = (TextInputLayout) getBinding().inputPassword;
            Intrinsics.checkNotNullExpressionValue(passwordLayout, "inputPassword");
            ResourceUtils.clearText(passwordLayout);
        }
        // The first getValue here creates the view model, whose user LiveData starts out holding a
        // new User.
        LiveData userLiveData = ((LoginViewModel) this.viewModel.getValue()).user;

        // The view lifecycle owner removes this observer when the view is destroyed, so a
        // recreated view does not stack a second live observer.
        LifecycleOwner owner = getViewLifecycleOwner();
        ValueMapper mapper = new ValueMapper(1);
        userLiveData.observe(owner, new FunctionObserver(1, mapper));
        ((MaterialButton) getBinding().btnLogin).setOnClickListener(this);
        // Starts as GONE, so any status but success hides the icon, including codes not
        // listed below.
        int iconVisibility = View.GONE;
        // Example: BIOMETRIC_ERROR_NONE_ENROLLED logs "No biometric credentials enrolled" and
        // leaves the icon GONE.
        switch (BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                iconVisibility = View.VISIBLE;
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                Log.w("BiometricHelper", "Biometric hardware unavailable");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                Log.w("BiometricHelper", "No biometric credentials enrolled");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                Log.w("BiometricHelper", "No biometric hardware");
                break;
        }
        // The click handler is attached only when the icon shows.
        if (iconVisibility != View.VISIBLE) {
            ((LinearLayout) getBinding().biometricIcon).setVisibility(View.GONE);
        } else {
            ((LinearLayout) getBinding().biometricIcon).setVisibility(View.VISIBLE);

            LoginBinding loginBinding = getBinding();
            ClickDispatcher biometricClick = new ClickDispatcher(1, this);
            ((LinearLayout) loginBinding.biometricIcon).setOnClickListener(biometricClick);
        }

        // secureStorage was assigned a new object a few lines up, so this null check does not
        // throw here.
        SecureStorage storage = this.secureStorage;
        if (storage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secureStorage");
            throw null;
        }
        // The form is skipped only when biometric_enabled is true, encrypted_blob is present and
        // the status check below returns success; every other case falls through to
        // showLoginOptions.
        if (storage.getPrefs().getBoolean("biometric_enabled", false)) {
            if (storage.getPrefs().getString("encrypted_blob", null) != null) {
                // The status is asked for again rather than reusing the first switch's result, so
                // a change between the two calls is seen here.
                int status = BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
                if (status == BiometricManager.BIOMETRIC_SUCCESS) {
                    ((MaterialCardView) getBinding().loginCard).setVisibility(View.GONE);
                    ((MaterialButton) getBinding().btnLogin).setVisibility(View.GONE);
                    ((LinearLayout) getBinding().biometricIcon).setVisibility(View.GONE);
                    // The form, button and icon are hidden first. post queues the runnable so it
                    // runs after onViewCreated returns.
                    View fragmentView = getView();
                    if (fragmentView != null) {
                        fragmentView.post(new LayoutRunnable(0, this));
                    }
                    // Returning here skips showLoginOptions, so the form stays hidden when this
                    // method ends.
                    return;
                }
                // Example: fingerprint login enabled with a stored blob but status
                // BIOMETRIC_ERROR_NO_HARDWARE logs "No biometric hardware" and reaches
                // showLoginOptions, which shows the form and leaves the icon GONE.
                switch (status) {
                    case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                        Log.w("BiometricHelper", "Biometric hardware unavailable");
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                        Log.w("BiometricHelper", "No biometric credentials enrolled");
                        break;
                    case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                        Log.w("BiometricHelper", "No biometric hardware");
                        break;
                }
            }
        }
        // Reached when fingerprint login is off, when no blob is stored, or when biometrics are
        // not ready.
        this.showLoginOptions();
    }

    public final void navigateForward() {
        // The current destination must define this action, or NavController.navigate throws
        // IllegalArgumentException.
        NavHostFragment.findNavController(this).navigate(new ActionOnlyNavDirections(R.id.action_loginFragment_to_licenseFragments));
    }

    /**
     * Always shows the form. The icon is only ever made visible here, never hidden, so when
     * biometrics are unavailable it keeps whatever visibility onViewCreated gave it.
     */
    public final void showLoginOptions() {
        ((MaterialCardView) getBinding().loginCard).setVisibility(View.VISIBLE);
        ((MaterialButton) getBinding().btnLogin).setVisibility(View.VISIBLE);

        // Same mapping as onViewCreated: only status 0 counts as available.
        int status = BiometricManager.from(requireContext()).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
        // Every status reaches a branch that sets biometricAvailable, so it is always set before
        // it is read.
        boolean biometricAvailable;
        switch (status) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                biometricAvailable = true;
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                biometricAvailable = false;
                Log.w("BiometricHelper", "Biometric hardware unavailable");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                biometricAvailable = false;
                Log.w("BiometricHelper", "No biometric credentials enrolled");
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                biometricAvailable = false;
                Log.w("BiometricHelper", "No biometric hardware");
                break;
            // Any other status, such as BIOMETRIC_STATUS_UNKNOWN, counts as unavailable and is not
            // logged.
            default:
                biometricAvailable = false;
        }
        if (biometricAvailable) {
            ((LinearLayout) getBinding().biometricIcon).setVisibility(View.VISIBLE);
        }
    }

    public final void authenticateWithBiometric() {
        // Stays null when no IV is saved or when any step throws; null selects the dialog branch
        // below.
        Cipher decryptCipher = null;
        SecureStorage storage = this.secureStorage;
        if (storage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secureStorage");
            throw null;
        }
        try {
            // A missing iv key raises no exception and leaves decryptCipher null, so the user sees
            // the same dialog as for a failed cipher.
            String ivString = storage.getPrefs().getString("iv", null);
            if (ivString != null) {
                // Base64.DEFAULT has to match how the IV was encoded when saved.
                byte[] ivBytes = Base64.decode(ivString, Base64.DEFAULT);
                Cipher cipher = Cipher.getInstance(SecureStorage.TRANSFORMATION);
                IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
                // Decryption uses the stored IV with the key from SecureStorage.getSecretKey; the
                // Android keystore throws KeyPermanentlyInvalidatedException here once that key
                // has been invalidated.
                cipher.init(Cipher.DECRYPT_MODE, SecureStorage.getSecretKey(), ivSpec);
                decryptCipher = cipher;
            }
        } catch (KeyPermanentlyInvalidatedException e) {
            Log.e("SecureStorage", "Key invalidated (biometric changed)", e);
            // After clear, the method still takes the dialog branch, since decryptCipher was never
            // set.
            storage.clear();
        } catch (Exception e) {
            Log.e("SecureStorage", "Failed to get decryption cipher", e);
        }

        if (decryptCipher == null) {
            String msg = getString(R.string.biometric_corrupted);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
            BaseAuthFragment.showConfirmDialog(this, null, msg, null, 0, null, 125);
            // Shows the form again, which onViewCreated hides on the fingerprint path.
            showLoginOptions();
        } else {
            // Reached only with an initialized decryptCipher, which is passed on to
            // showBiometricPrompt.
            CompatAdapter listener = new CompatAdapter(1, requireActivity());
            listener.showBiometricPrompt(
                decryptCipher,
                "Fingerprint login",
                "Authenticate to sign in",
                "Use password",
                new CompatAdapter(5, this));
        }
    }

    /**
     * Fills the form from the saved credentials (just restored from the fingerprint login) and
     * logs in with them as the login button does.
     */
    public final void loginWithSavedCredentials() {
        // Unlike onViewCreated, this does not null-check getEditText, so each of the three layouts
        // must contain an EditText.
        PrefsStore prefsStore = new PrefsStore(requireContext());
        ((TextInputLayout) getBinding().inputLicense).getEditText().setText(prefsStore.getString("saved_license", ""));
        ((TextInputLayout) getBinding().inputUid).getEditText().setText(prefsStore.getString("saved_uid", ""));
        ((TextInputLayout) getBinding().inputPassword).getEditText().setText(prefsStore.getString("saved_password", ""));
        // Passing btnLogin itself passes the identity check in onClick, so the saved credentials
        // go through the same validation and login; the saved password defaults to empty when
        // absent.
        onClick(getBinding().btnLogin);
    }

    @Override
    public void onClick(View view) {
        // The comparison is by identity, so any other view passed in does nothing.
        if (view == (MaterialButton) getBinding().btnLogin) {
            TextInputLayout licenseCheck = (TextInputLayout) getBinding().inputLicense;
            Intrinsics.checkNotNullExpressionValue(licenseCheck, "inputLicense");
            // Each field is checked only if the one before returned false, and a true result from
            // any check ends the method with the button still enabled.
            if (!ResourceUtils.validateRequiredField(licenseCheck)) {
                TextInputLayout uidCheck = (TextInputLayout) getBinding().inputUid;
                Intrinsics.checkNotNullExpressionValue(uidCheck, "inputUid");
                if (!ResourceUtils.validateRequiredField(uidCheck)) {
                    TextInputLayout passwordCheck = (TextInputLayout) getBinding().inputPassword;
                    Intrinsics.checkNotNullExpressionValue(passwordCheck, "inputPassword");
                    if (!ResourceUtils.validateRequiredField(passwordCheck)) {
                        LiveData existingResult = this.loginResult;
                        // Null on the first tap; on later taps the earlier attempt's observers are
                        // removed, so its result no longer reaches the earlier LoginCallback.
                        if (existingResult != null) {
                            existingResult.removeObservers(getViewLifecycleOwner());
                        }
                        ((MaterialButton) getBinding().btnLogin).setEnabled(false);

                        // The button was disabled just above and gets the loading text below, so a
                        // second tap cannot reach this code while it stays disabled.
                        LoginBinding loginBinding = getBinding();
                        String loadingText = getString(R.string.loading);
                        ((MaterialButton) loginBinding.btnLogin).setText(loadingText);

                        TextInputLayout licenseInput = (TextInputLayout) getBinding().inputLicense;
                        Intrinsics.checkNotNullExpressionValue(licenseInput, "inputLicense");
                        // The three values are read once here, so edits made after the tap do not
                        // change this attempt.
                        String license = ResourceUtils.getTextOrEmpty(licenseInput);

                        TextInputLayout uidInput = (TextInputLayout) getBinding().inputUid;
                        Intrinsics.checkNotNullExpressionValue(uidInput, "inputUid");
                        String uid = ResourceUtils.getTextOrEmpty(uidInput);

                        TextInputLayout passwordInput = (TextInputLayout) getBinding().inputPassword;
                        Intrinsics.checkNotNullExpressionValue(passwordInput, "inputPassword");
                        String password = ResourceUtils.getTextOrEmpty(passwordInput);

                        LoginViewModel loginViewModel = (LoginViewModel) this.viewModel.getValue();
                        // The credentials go both to the view model call and to LoginCallback,
                        // which gets them along with the result.
                        // Login result LiveData, run on the main dispatcher with a 5 s keep-alive
                        LiveData result = CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L,
                                (scope, continuation) -> AuthenticateUserKt.authenticateUser((LiveDataScope) scope, loginViewModel, license, uid, password, continuation));
                        // Stored so the next tap can detach this attempt's observers.
                        this.loginResult = result;
                        LifecycleOwner owner = getViewLifecycleOwner();
                        // LoginCallback receives this fragment and the same license, uid and
                        // password that were sent.
                        LoginCallback callback = new LoginCallback(this, license, uid, password, 1);
                        // Observing makes the LiveData active, and only then does the liveData
                        // block start authenticateUser.
                        result.observe(owner, new FunctionObserver(1, callback));
                    }
                }
            }
        }
    }
}
