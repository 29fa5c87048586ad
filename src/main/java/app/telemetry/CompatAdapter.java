package app.telemetry;

import app.barscanner.BaseAuthFragment;
import app.biometric.AuthCallback;
import app.biometric.BiometricCallbackAdapter;
import security.SecureStorage;
import app.di.PrefsStore;
import app.di.UploadSyncManager;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Base64;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import coil.memory.MemoryCache;
import coil.memory.WeakMemoryCache;

import com.taltavex.app.fragments.authentication.LoginFragment;
import com.taltavex.app.fragments.iScanner.IScannerRepo;
import com.taltavex.app.fragments.photosfragment.PhotosRepo;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Several small classes merged into one, chosen by kind. App kinds: 1 shows the fingerprint prompt
 * for a FragmentActivity (BiometricHelper); 5 is LoginFragment's answer to that prompt. The other
 * members are library code (ContentInfoCompat, a RecyclerView bounds check, Coil's empty memory
 * cache) that the app never reaches.
 */
public class CompatAdapter implements AuthCallback {
    public static volatile CompatAdapter instance;
    public final int kind;
    public final Object payload;

    public CompatAdapter(Object source, int kind, Object payload)
    {
        super();
        this.payload = payload;
        this.kind = kind;
    }

    public void showBiometricPrompt(Cipher cipher, String title, String subtitle, String negativeText, AuthCallback callback)
    {
        FragmentActivity activity = ((FragmentActivity) this.payload);
        Executor executor = ContextCompat.getMainExecutor(activity);
        Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(...)");
        BiometricCallbackAdapter authenticationCallback = new BiometricCallbackAdapter(callback);
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setSubtitle(subtitle)
                .setNegativeButtonText(negativeText)
                .build();
        new BiometricPrompt(activity, executor, authenticationCallback).authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
    }

    public CompatAdapter(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                this.payload = new ConcurrentHashMap(16);
                break;
            default:
                this.payload = new HashSet();
        }
    }

    public static void startCryptoAuth(CompatAdapter helper, Cipher cipher, AuthCallback callback) {
        helper.showBiometricPrompt(cipher, "Biometric authentication", "Authenticate to save credentials", "Cancel", callback);
        return;
    }

    public ClipData d() {
        return ((ContentInfo) this.payload).getClip();
    }

    public CompatAdapter(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public int p()
    {
        return ((ContentInfo) this.payload).getSource();
    }

    public int m() {
        return ((ContentInfo) this.payload).getFlags();
    }

    public int s(View view)
    {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        ((RecyclerView.LayoutManager) this.payload).getClass();
        return view.getBottom() + ((RecyclerView.LayoutManager) this.payload).getBottomDecorationHeight(view) + layoutParams.bottomMargin;
    }

    public CompatAdapter(ContentInfo info) {
        this(info, 18, info);
        info.getClass();
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 18:
                return ("ContentInfoCompat{" + ((ContentInfo) this.payload) + "}");
            default:
                return super.toString();
        }
    }

    public int h()
    {
        return (((RecyclerView.LayoutManager) this.payload).getHeight() - ((RecyclerView.LayoutManager) this.payload).getPaddingBottom());
    }

    @Override
    public void onAuthError(int code, CharSequence errString)
    {
        Intrinsics.checkNotNullParameter(errString, "errString");
        LoginFragment fragment = ((LoginFragment) this.payload);
        fragment.showLoginOptions();
        if ((code != 10) && (code != 13)) {
            String message = fragment.getString(2131951781, errString);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            BaseAuthFragment.showConfirmDialog(fragment, null, message, null, 0, null, 125);
        }
    }

    @Override
    public void onCipherAuthenticated(Cipher cipher) {
        LoginFragment fragment = ((LoginFragment) this.payload);
        SecureStorage secureStorage = fragment.secureStorage;
        if (secureStorage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secureStorage");
            throw null;
        }
        Triple credentials;
        try {
            // Lets the checked key-invalidation exception be caught below.
            if (false) {
                throw (KeyPermanentlyInvalidatedException) null;
            }
            byte[] decrypted = cipher.doFinal(Base64.decode(secureStorage.getPrefs().getString("encrypted_blob", null), 0));
            Intrinsics.checkNotNullExpressionValue(decrypted, "doFinal(...)");
            Charset charset = Charsets.UTF_8;
            List parts = StringsKt.split(new String(decrypted, charset), new String[]{"\0"}, false, 0);
            if (parts.size() != 3) {
                throw new IllegalStateException("Invalid credential blob");
            }
            Object license = parts.get(0);
            Object uid = parts.get(1);
            Object password = parts.get(2);
            credentials = new Triple(license, uid, password);
        } catch (KeyPermanentlyInvalidatedException e) {
            Log.e("SecureStorage", "Key invalidated during decrypt", e);
            secureStorage.clear();
            credentials = null;
        } catch (Exception e) {
            Log.e("SecureStorage", "Failed to decrypt credentials", e);
            secureStorage.clear();
            credentials = null;
        }
        if (credentials != null) {
            String license = (String) credentials.getFirst();
            String uid = (String) credentials.getSecond();
            String password = (String) credentials.getThird();
            Object companion = PrefsStore.Companion;
            Context context = fragment.requireContext();
            PrefsStore prefsStore = new PrefsStore(context);
            prefsStore.putString("saved_license", license);
            prefsStore.putString("saved_uid", uid);
            prefsStore.putString("saved_password", password);
            Context syncContext = fragment.requireContext();
            IScannerRepo iScannerRepo = fragment.iScannerRepo;
            if (iScannerRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iScannerRepo");
                throw null;
            }
            PhotosRepo photosRepo = fragment.photosRepo;
            if (photosRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("photosRepo");
                throw null;
            }
            new UploadSyncManager(iScannerRepo, photosRepo, syncContext).startSync(null);
            fragment.loginWithSavedCredentials();
        } else {
            String message = fragment.getString(2131951783);
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
            BaseAuthFragment.showConfirmDialog(fragment, null, message, null, 0, null, 125);
            fragment.showLoginOptions();
        }
    }

    public View o(int index)
    {
        return ((RecyclerView.LayoutManager) this.payload).getChildAt(index);
    }

    public void i(MemoryCache.Key key, Bitmap bitmap, Map extras) {
        int size = bitmap.getAllocationByteCount();
        ((WeakMemoryCache) this.payload).set(key, bitmap, extras, size);
    }

    public int l(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        ((RecyclerView.LayoutManager) this.payload).getClass();
        return view.getTop() - ((RecyclerView.LayoutManager) this.payload).getTopDecorationHeight(view) - layoutParams.topMargin;
    }

    public MemoryCache.Value a(MemoryCache.Key key) {
        return null;
    }

    public int q()
    {
        return ((RecyclerView.LayoutManager) this.payload).getPaddingTop();
    }

    public void b(int level) {
        return;
    }

    public ContentInfo n() {
        return ((ContentInfo) this.payload);
    }
}
