package app.settings.listeners;

import app.biometric.AuthCallback;
import coil.ComponentRegistry;
import coil.fetch.Fetcher;
import coil.map.Mapper;
import com.taltavex.app.R;
import com.taltavex.app.fragments.settings.SettingsFragment;
import databinding.FragmentSettingsBinding;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import security.SecureStorage;

import android.util.Base64;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.MeasurementHolderDefaults;
import com.google.android.gms.internal.measurement.MeasurementHolderOptions;
import com.google.android.gms.internal.measurement.MeasurementHolderSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;

/**
 * A class for handling biometric authentication callbacks.
 * <p data-type="ai">
 * This class implements the {@link app.biometric.AuthCallback} interface to handle
 * the results of the biometric authentication process when enabling the feature from the settings
 * screen. It is specifically designed to manage the UI state and user feedback based on whether
 * the authentication was successful or not.
 * </p>
 * The other constructors reuse the same fields for other roles, told apart by {@link #kind}.
 */
public final class BiometricAuthCallback implements AuthCallback, Lazy {
    /**
     * Called when the biometric authentication succeeds for enabling the feature.
     * <p data-type="ai">
     * This method is the crucial step where credentials are actually secured. It first encrypts and saves
     * the user's credentials using the authenticated cipher. If encryption fails, it reverts the switch
     * state and shows a Toast. If successful, it shows a confirmation Toast.
     * </p>
     *
     * @param cipher The {@link Cipher} that was successfully authenticated by the user.
     */
    @Override
    public final void onCipherAuthenticated(Cipher cipher) {
        // This only works for kind 0. The casts assume the fields set by the SecureStorage
        // constructor, and for kinds 2 to 4 the cast of storage throws ClassCastException. The
        // switch is already on, so success needs only the toast.
        boolean saved = ((SecureStorage) this.storage).save(cipher, (String) this.license, (String) this.uid, (String) this.password);
        SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
        if (saved) {
            Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.toast_biometric_login_enabled), Toast.LENGTH_SHORT).show();
            return;
        }
        // Encryption failed, so the same raise, uncheck, lower order is used as in the settings
        // listener. Unchecking with the guard down would run the type 0 disable branch.
        settingsFragment.suppressListeners = true;
        FragmentSettingsBinding fragmentSettingsBinding = settingsFragment.binding;
        if (fragmentSettingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentSettingsBinding.switchBiometric.setChecked(false);
        settingsFragment.suppressListeners = false;
        Toast.makeText(settingsFragment.requireContext(), settingsFragment.getString(R.string.toast_setup_biometric_failed_encryption), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when the biometric authentication fails or is cancelled.
     * <p data-type="ai">
     * If the biometric setup fails for any reason (e.g., user cancels, too many failed attempts),
     * this method ensures the UI remains consistent by reverting the biometric toggle
     * in the settings back to its "off" state.
     * </p>
     *
     * @param errorCode The integer error code provided by the system.
     * @param errString The human-readable error message string.
     */
    @Override
    public final void onAuthError(int errorCode, CharSequence errString) {
        // errorCode is ignored, so cancellation and every failure are handled alike, with no
        // toast. errString must be non-null, or this throws before the switch is touched.
        Intrinsics.checkNotNullParameter(errString, "errString");
        SettingsFragment settingsFragment = (SettingsFragment) this.fragment;
        settingsFragment.suppressListeners = true;
        FragmentSettingsBinding fragmentSettingsBinding = settingsFragment.binding;
        if (fragmentSettingsBinding != null) {
            fragmentSettingsBinding.switchBiometric.setChecked(false);
            settingsFragment.suppressListeners = false;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * This is only valid for an instance whose password field holds an ArrayList; any other value
     * throws ClassCastException.
     */
    public void addListener(Fetcher.Factory listener, Class type) {
        ((ArrayList) this.password).add(new Pair(listener, type));
    }

    /**
     * Which of the class's roles this instance plays.
     */
    public final int kind;

    /**
     * The {@link SecureStorage} instance to use for saving.
     */
    public final Object storage;

    @Override
    public Object getValue() {
        // Only the kind 3 constructor leaves fragment null. The first call builds the model and
        // caches it in fragment, later calls return the cached one, and the three producers run
        // only on that first call.
        ViewModel viewModel = (ViewModel) this.fragment;
        if (viewModel == null) {
            /* Create the view model once and cache it */
            ViewModelStore store = (ViewModelStore) ((Function0) this.license).invoke();
            ViewModelProvider.Factory factory = (ViewModelProvider.Factory) ((Function0) this.uid).invoke();
            CreationExtras extras = (CreationExtras) ((Function0) this.password).invoke();
            Intrinsics.checkNotNullParameter(store, "store");
            Intrinsics.checkNotNullParameter(factory, "factory");
            Intrinsics.checkNotNullParameter(extras, "extras");
            ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
            KClass modelClass = (KClass) this.storage;
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // A null name is rejected. Otherwise the key is the fixed DefaultKey prefix plus that
            // name, so repeated lookups for one class against the same store reach the same entry.
            String canonicalName = JvmClassMappingKt.getJavaClass(modelClass).getCanonicalName();
            if (canonicalName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName, JvmClassMappingKt.getJavaClass(modelClass));
            this.fragment = viewModel;
            return viewModel;
        }
        return viewModel;
    }

    /** Kind 3: whether the view model was built (and cached in fragment). */
    @Override
    public boolean isInitialized() {
        return this.fragment != null;
    }

    /**
     * The license key.
     */
    public final Object license;

    /**
     * The UID.
     */
    public final Object uid;

    /**
     * The password.
     */
    public final Object password;

    /**
     * The {@link SettingsFragment} instance, used for UI feedback and state management.
     */
    public Object fragment;

    @Override
    public String toString() {
        // Only kind 2 has a custom form; every other kind falls back to Object.toString.
        switch (kind) {
            case 2: {
                StringBuilder builder = new StringBuilder();
                // For example, authority "a", package "b", query "q" and one certificate set with
                // one entry give "FontRequest {mProviderAuthority: a, mProviderPackage: b, mQuery:
                // q, mCertificates: [ "…" ]}" followed by the array part.
                builder.append("FontRequest {mProviderAuthority: " + (String) this.license + ", mProviderPackage: " + (String) this.uid + ", mQuery: " + (String) this.password + ", mCertificates:");
                for (int i = 0; true; ++i) {
                    List certificates = (List) this.storage;
                    if (i >= certificates.size()) {
                        break;
                    }
                    builder.append(" [");
                    List entries = (List) certificates.get(i);
                    for (int j = 0; j < entries.size(); ++j) {
                        builder.append(" \"");
                        // Flag 0 is Base64.DEFAULT, which wraps long output and ends it with a
                        // newline, so each quoted entry contains a line break before its closing
                        // quote.
                        builder.append(Base64.encodeToString(((byte[]) entries.get(j)), Base64.DEFAULT));
                        builder.append("\"");
                    }
                    builder.append(" ]");
                }
                builder.append("}");
                // This is appended straight after the closing brace with no separator, and the
                // count is always 0.
                builder.append("mCertificatesArray: 0");
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Constructs a new BiometricAuthCallback.
     *
     * @param secureStorage      The storage instance for encrypting credentials.
     * @param licenseKey         The license key to be saved.
     * @param uid                The UID to be saved.
     * @param password           The password to be saved.
     * @param settingsFragment   The parent fragment instance.
     */
    public BiometricAuthCallback(SecureStorage secureStorage, String licenseKey, String uid, String password, SettingsFragment settingsFragment) {
        // Kind 0 is the settings screen role. Its fields are read by onCipherAuthenticated and
        // onAuthError.
        this.kind = 0;
        this.storage = secureStorage;
        this.license = licenseKey;
        this.uid = uid;
        this.password = password;
        this.fragment = settingsFragment;
    }

    public void addCallback(Mapper callback, Class type) {
        ((ArrayList) this.license).add(new Pair(callback, type));
    }

    /**
     * Calling getClass() on source and options acts as a null check: a null argument throws
     * NullPointerException here. Each instance also gets its own ConcurrentHashMap in storage.
     */
    public BiometricAuthCallback(MeasurementHolderSource source, MeasurementHolderOptions options, HashMap map) {
        this.kind = 4;
        this.storage = new ConcurrentHashMap();
        source.getClass();
        this.license = source;
        options.getClass();
        this.uid = options;
        this.fragment = map;
        // map is stored before checkArgument receives whether it is non-empty.
        Preconditions.checkArgument(!map.isEmpty());
        this.password = MeasurementHolderDefaults.DEFAULT_VALUE;
    }

    public BiometricAuthCallback(KClass modelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.kind = 3;
        this.storage = modelClass;
        this.license = storeProducer;
        this.uid = factoryProducer;
        this.password = extrasProducer;
    }

    public BiometricAuthCallback(String authority, String providerPackage, String query, List certificates) {
        // authority, providerPackage and certificates are null-checked through getClass(), but
        // query is not. Authority "a", package "b" and query "q" give "a-b-q" in fragment, and a
        // null query gives "a-b-null".
        this.kind = 2;
        authority.getClass();
        this.license = authority;
        providerPackage.getClass();
        this.uid = providerPackage;
        this.password = query;
        certificates.getClass();
        this.storage = certificates;
        this.fragment = authority + "-" + providerPackage + "-" + query;
    }

    public BiometricAuthCallback(ComponentRegistry source) {
        this.kind = 1;
        this.storage = CollectionsKt.toMutableList(source.getInterceptors());
        this.license = CollectionsKt.toMutableList(source.getMappers());
        this.uid = CollectionsKt.toMutableList(source.getKeyers());
        this.password = CollectionsKt.toMutableList(source.getFetcherFactories());
        this.fragment = CollectionsKt.toMutableList(source.getDecoderFactories());
    }
}
