package app.biometric;

import security.SecureStorage;

import app.barscanner.BaseAuthFragment;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.core.content.ContextCompat;

import coil.decode.BitmapFactoryDecoder;

import com.github.ybq.android.spinkit.style.Wave;
import com.taltavex.app.fragments.authentication.LoginFragment;
import com.taltavex.app.fragments.iScanner.IScannerViewModel;

import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on {@code payload}.
 */
public final class DeferredAction implements Function0 {
    public final int kind;
    public final Object payload;

    public DeferredAction(int kind, Object payload) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            // Each kind casts payload to a different type, so a mismatched kind and payload throws
            // ClassCastException. Unknown kinds return payload unchanged.
            switch (kind) {
                case 0: {
                    Context context = ((SecureStorage) payload).getContext();
                    // Mode 0 is Context.MODE_PRIVATE.
                    return context.getSharedPreferences("biometric_prefs", 0);
                }
                case 1: {
                    BaseAuthFragment it = (BaseAuthFragment) payload;
                    Context ctx = it.requireContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                    ProgressBar progressBar = new ProgressBar(ctx);
                    // SpinKit's Wave: five bars in the spinner colour.
                    Wave initialDrawable = new Wave();
                    initialDrawable.setColor(ContextCompat.getColor(ctx, 2131100441));
                    progressBar.setIndeterminateDrawable(initialDrawable);
                    builder.setView(progressBar);
                    // The dialog cannot be dismissed by the user, and its transparent window shows
                    // only the spinner.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    return dialog;
                }
                case 2: {
                    LoginFragment fragment = (LoginFragment) payload;
                    SecureStorage secureStorage = fragment.secureStorage;
                    // apply() writes asynchronously. The flag is cleared in memory before
                    // navigating away.
                    secureStorage.getPrefs().edit().putBoolean("biometric_enabled", false).apply();
                    fragment.navigateForward();
                    return Unit.INSTANCE;
                }
                case 3: {
                    IScannerViewModel viewModel = (IScannerViewModel) payload;
                    viewModel.retryPendingUploads();
                    return Unit.INSTANCE;
                }
                case 4: {
                    // Coil's BitmapFactoryDecoder: its decode lambda, BitmapFactory.Options().decode(),
                    // runs the decoder's private decode, which only the real decoder can call, so it
                    // runs through the decoder's public decode.
                    BitmapFactoryDecoder decoder = (BitmapFactoryDecoder) payload;
                    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> decoder.decode(continuation));
                }
                case 5: {
                    ((ComponentActivity) payload).reportFullyDrawn();
                    // This kind returns null, not Unit.INSTANCE.
                    return null;
                }
                case 6: {
                    payload.getClass();
                    // A new random (version 4) UUID string of 36 characters is returned on every
                    // call.
                    UUID uuid = UUID.randomUUID();
                    String id = uuid.toString();
                    return id;
                }
                default: {
                    return payload;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves invoke() as is, with no wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from invoke() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown. The return type only
        // lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
