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
    public LoginBinding binding;
    public final Lazy viewModel;
    public LiveData loginResult;

    @Inject
    public IScannerRepo iScannerRepo;

    @Inject
    public PhotosRepo photosRepo;

    public SecureStorage secureStorage;

    public LoginFragment() {
        // Both store providers and the factory share ownerLazy, so they all resolve the same
        // owner.
        OwnerProducer ownerProducer = new OwnerProducer(3, this);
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
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // fid always holds the id being looked up, so the exception below names the first missing
        // view, in this check order.
        int fid = R.id.btnLogin;
        MaterialButton btnLogin = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.btnLogin);
        if (btnLogin != null) {
            fid = R.id.biometricIcon;
            LinearLayout biometricIcon = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.biometricIcon);
            if (biometricIcon != null) {
                fid = R.id.divider;
                // divider must exist in the layout but is not kept in the binding.
                if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.divider) != null) {
                    fid = R.id.inputLicense;
                    TextInputLayout inputLicense = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.inputLicense);
                    if (inputLicense != null) {
                        fid = R.id.inputPassword;
                        TextInputLayout inputPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.inputPassword);
                        if (inputPassword != null) {
                            fid = R.id.inputUid;
                            TextInputLayout inputUid = (TextInputLayout) ViewBindings.findChildViewById(rootView, R.id.inputUid);
                            if (inputUid != null) {
                                fid = R.id.loginCard;
                                MaterialCardView loginCard = (MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.loginCard);
                                if (loginCard != null) {
                                    fid = R.id.tvVersion;
                                    TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvVersion);
                                    if (tvVersion != null) {
                                        // The layout root must be a ScrollView. Any other root
                                        // fails this cast.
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
        String missingId = rootView.getResources().getResourceName(fid);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // secureStorage is set only here. authenticateWithBiometric throws if it runs before
        // onViewCreated.
        this.secureStorage = new SecureStorage(requireContext());

        ((TextView) getBinding().tvVersion).setText("v2.3.10 (Build 149)");

        PrefsStore prefsStore = new PrefsStore(requireContext());
        // Missing keys default to "", which the length checks treat as nothing saved.
        String savedLicense = prefsStore.getString("saved_license", "");
        String savedUid = prefsStore.getString("saved_uid", "");
        if (savedLicense.length() > 0) {
            TextInputLayout textInputLayout = (TextInputLayout) getBinding().inputLicense;
            Intrinsics.checkNotNullExpressionValue(textInputLayout, "inputLicense");
            TextView editText = textInputLayout.getEditText();
            if (editText != null) {
                editText.setText(savedLicense);
            }
        }
        if (savedUid.length() > 0) {
            TextInputLayout textInputLayout2 = (TextInputLayout) getBinding().inputUid;
            Intrinsics.checkNotNullExpressionValue(textInputLayout2, "inputUid");
            TextView editText2 = textInputLayout2.getEditText();
            if (editText2 != null) {
                editText2.setText(savedUid);
            }
        }
        // With both license and uid restored, the password field's end icon is removed (mode 0 is
        // END_ICON_NONE).
        if (savedLicense.length() > 0 && savedUid.length() > 0) {
            TextInputLayout textInputLayout3 = (TextInputLayout) getBinding().inputPassword;
            textInputLayout3.setEndIconMode(0);
        }
        // The default values are empty, so these fields are never filled from them
        TextInputLayout textInputLayout4 = (TextInputLayout) getBinding().inputLicense;
        Intrinsics.checkNotNullExpressionValue(textInputLayout4, "inputLicense");
        String textOrEmpty = ResourceUtils.getTextOrEmpty(textInputLayout4);
        String defaultText = "";
        if (textOrEmpty.length() == 0 && defaultText.length() > 0) {
            TextInputLayout textInputLayout5 = (TextInputLayout) getBinding().inputLicense;
            Intrinsics.checkNotNullExpressionValue(textInputLayout5, "inputLicense");
            ResourceUtils.clearText(textInputLayout5);
        }
        TextInputLayout textInputLayout6 = (TextInputLayout) getBinding().inputUid;
        Intrinsics.checkNotNullExpressionValue(textInputLayout6, "inputUid");
        if (ResourceUtils.getTextOrEmpty(textInputLayout6).length() == 0 && ((String) defaultText).length() > 0) {
            TextInputLayout textInputLayout7 = (TextInputLayout) getBinding().inputUid;
            Intrinsics.checkNotNullExpressionValue(textInputLayout7, "inputUid");
            ResourceUtils.clearText(textInputLayout7);
        }
        TextInputLayout textInputLayout8 = (TextInputLayout) getBinding().inputPassword;
        Intrinsics.checkNotNullExpressionValue(textInputLayout8, "inputPassword");
        if (ResourceUtils.getTextOrEmpty(textInputLayout8).length() == 0 && ((String) defaultText).length() > 0) {
            TextInputLayout textInputLayout9 = (TextInputLayout) getBinding().inputPassword;
            Intrinsics.checkNotNullExpressionValue(textInputLayout9, "inputPassword");
            ResourceUtils.clearText(textInputLayout9);
        }
        LiveData userLiveData = ((LoginViewModel) this.viewModel.getValue()).user;

        LifecycleOwner owner = getViewLifecycleOwner();
        ValueMapper mapper0 = new ValueMapper(1);
        userLiveData.observe(owner, new FunctionObserver(1, mapper0));
        ((MaterialButton) getBinding().btnLogin).setOnClickListener(this);
        // Starts at 8 (View.GONE), so any status except 0 hides the icon, including codes not
        // listed below.
        int i2 = 8;
        // 15 = strong biometric authenticators
        switch (BiometricManager.from(requireContext()).canAuthenticate(15)) {
            case 0:
                i2 = 0;
                break;
            case 1:
                Log.w("BiometricHelper", "Biometric hardware unavailable");
                break;
            case 11:
                Log.w("BiometricHelper", "No biometric credentials enrolled");
                break;
            case 12:
                Log.w("BiometricHelper", "No biometric hardware");
                break;
        }
        // 8 is GONE and 0 is VISIBLE. The click handler is attached only when the status is 0.
        if (i2 != 0) {
            ((LinearLayout) getBinding().biometricIcon).setVisibility(8);
        } else {
            ((LinearLayout) getBinding().biometricIcon).setVisibility(0);

            LoginBinding binding1 = getBinding();
            ClickDispatcher listener1 = new ClickDispatcher(1, this);
            ((LinearLayout) binding1.biometricIcon).setOnClickListener(listener1);
        }

        SecureStorage storage = this.secureStorage;
        if (storage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secureStorage");
            throw null;
        }
        // Auto-prompt needs biometric_enabled, a stored encrypted_blob and status 0 right now. If
        // any of these fails, control falls through to showLoginOptions.
        if (storage.getPrefs().getBoolean("biometric_enabled", false)) {
            if (storage.getPrefs().getString("encrypted_blob", null) != null) {
                int status = BiometricManager.from(requireContext()).canAuthenticate(15);
                if (status == 0) {
                    ((MaterialCardView) getBinding().loginCard).setVisibility(8);
                    ((MaterialButton) getBinding().btnLogin).setVisibility(8);
                    ((LinearLayout) getBinding().biometricIcon).setVisibility(8);
                    // The form, button and icon are hidden first. post queues the runnable so it
                    // runs after onViewCreated returns.
                    View fragmentView = getView();
                    if (fragmentView != null) {
                        fragmentView.post(new LayoutRunnable(0, this));
                    }
                    // Returning here skips showLoginOptions, so the form stays hidden.
                    return;
                }
                switch (status) {
                    case 1:
                        Log.w("BiometricHelper", "Biometric hardware unavailable");
                        break;
                    case 11:
                        Log.w("BiometricHelper", "No biometric credentials enrolled");
                        break;
                    case 12:
                        Log.w("BiometricHelper", "No biometric hardware");
                        break;
                }
            }
        }
        this.showLoginOptions();
    }

    public final void navigateForward() {
        NavHostFragment.findNavController(this).navigate(new ActionOnlyNavDirections(R.id.action_loginFragment_to_licenseFragments));
    }

    /**
     * Always shows the form. The icon is only ever made visible here, never hidden, so when
     * biometrics are unavailable it keeps whatever visibility onViewCreated gave it.
     */
    public final void showLoginOptions() {
        ((MaterialCardView) getBinding().loginCard).setVisibility(0);
        ((MaterialButton) getBinding().btnLogin).setVisibility(0);

        // Same mapping as onViewCreated: only status 0 counts as available.
        int status = BiometricManager.from(requireContext()).canAuthenticate(15);
        boolean biometricAvailable;
        switch (status) {
            case 0:
                biometricAvailable = true;
                break;
            case 1:
                biometricAvailable = false;
                Log.w("BiometricHelper", "Biometric hardware unavailable");
                break;
            case 11:
                biometricAvailable = false;
                Log.w("BiometricHelper", "No biometric credentials enrolled");
                break;
            case 12:
                biometricAvailable = false;
                Log.w("BiometricHelper", "No biometric hardware");
                break;
            default:
                biometricAvailable = false;
        }
        if (biometricAvailable) {
            ((LinearLayout) getBinding().biometricIcon).setVisibility(0);
        }
    }

    /**
     * Builds a decrypt cipher from the stored IV and secret key and hands it to the biometric
     * prompt. Without a usable cipher it falls back to the password form.
     */
    public final void authenticateWithBiometric() {
        Cipher decryptCipher = null;
        SecureStorage storage = this.secureStorage;
        if (storage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secureStorage");
            throw null;
        }
        try {
            String ivString = storage.getPrefs().getString("iv", null);
            // With no stored iv, decryptCipher stays null and the fallback branch below runs, as
            // for any failure.
            if (ivString != null) {
                // Flag 0 is Base64.DEFAULT, which has to match how the IV was encoded when saved.
                byte[] ivBytes = Base64.decode(ivString, 0);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, SecureStorage.getSecretKey(), ivSpec);
                decryptCipher = cipher;
            }
        } catch (KeyPermanentlyInvalidatedException e) {
            Log.e("SecureStorage", "Key invalidated (biometric changed)", e);
            storage.clear();
        } catch (Exception e) {
            Log.e("SecureStorage", "Failed to get decryption cipher", e);
        }

        // Reached for a missing IV, an invalidated key or any other init failure. A dialog is
        // shown, then the password form.
        if (decryptCipher == null) {
            String msg = getString(R.string.biometric_corrupted);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
            BaseAuthFragment.showConfirmDialog(this, null, msg, null, 0, null, 125);
            showLoginOptions();
        } else {
            // decryptCipher is handed to the prompt rather than used here.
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
        PrefsStore prefsStore = new PrefsStore(requireContext());
        ((TextInputLayout) getBinding().inputLicense).getEditText().setText(prefsStore.getString("saved_license", ""));
        ((TextInputLayout) getBinding().inputUid).getEditText().setText(prefsStore.getString("saved_uid", ""));
        ((TextInputLayout) getBinding().inputPassword).getEditText().setText(prefsStore.getString("saved_password", ""));
        onClick(getBinding().btnLogin);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view using this listener are ignored.
        if (view == (MaterialButton) getBinding().btnLogin) {
            TextInputLayout textInputLayout0 = (TextInputLayout) getBinding().inputLicense;
            Intrinsics.checkNotNullExpressionValue(textInputLayout0, "inputLicense");
            // Continues only when validateRequiredField returns false for license, then uid, then
            // password. The first true stops the remaining checks.
            if (!ResourceUtils.validateRequiredField(textInputLayout0)) {
                TextInputLayout textInputLayout1 = (TextInputLayout) getBinding().inputUid;
                Intrinsics.checkNotNullExpressionValue(textInputLayout1, "inputUid");
                if (!ResourceUtils.validateRequiredField(textInputLayout1)) {
                    TextInputLayout textInputLayout2 = (TextInputLayout) getBinding().inputPassword;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout2, "inputPassword");
                    if (!ResourceUtils.validateRequiredField(textInputLayout2)) {
                        // Observers of the earlier attempt are detached and the button disabled
                        // before a new request, so one tap leads to one callback.
                        LiveData existingResult = this.loginResult;
                        if (existingResult != null) {
                            existingResult.removeObservers(getViewLifecycleOwner());
                        }
                        ((MaterialButton) getBinding().btnLogin).setEnabled(false);

                        LoginBinding binding5 = getBinding();
                        String loadingText = getString(R.string.loading);
                        ((MaterialButton) binding5.btnLogin).setText(loadingText);

                        TextInputLayout textInputLayout3 = (TextInputLayout) getBinding().inputLicense;
                        Intrinsics.checkNotNullExpressionValue(textInputLayout3, "inputLicense");
                        String licenseNum = ResourceUtils.getTextOrEmpty(textInputLayout3);

                        TextInputLayout textInputLayout4 = (TextInputLayout) getBinding().inputUid;
                        Intrinsics.checkNotNullExpressionValue(textInputLayout4, "inputUid");
                        String uid = ResourceUtils.getTextOrEmpty(textInputLayout4);

                        TextInputLayout textInputLayout5 = (TextInputLayout) getBinding().inputPassword;
                        Intrinsics.checkNotNullExpressionValue(textInputLayout5, "inputPassword");
                        String password = ResourceUtils.getTextOrEmpty(textInputLayout5);

                        LoginViewModel loginViewModel = (LoginViewModel) this.viewModel.getValue();
                        // The credentials go both to the view model call and to LoginCallback,
                        // which gets them along with the result.
                        // Login result LiveData, run on the main dispatcher with a 5 s keep-alive
                        LiveData mutableLiveData = CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L,
                                (scope, continuation) -> AuthenticateUserKt.authenticateUser((LiveDataScope) scope, loginViewModel, licenseNum, uid, password, continuation));
                        // Kept so the next tap can detach this attempt's observers.
                        this.loginResult = mutableLiveData;
                        LifecycleOwner owner = getViewLifecycleOwner();
                        LoginCallback callback = new LoginCallback(this, licenseNum, uid, password, 1);
                        mutableLiveData.observe(owner, new FunctionObserver(1, callback));
                    }
                }
            }
        }
    }
}
