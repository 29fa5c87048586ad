package app.barscanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.camera.RotationTracker;

import com.taltavex.app.fragments.BarScannerFragment;


/**
 * One runnable serving several targets. kind picks the branch, and target is cast to the type that
 * branch expects, so a mismatched pair throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final Object runnable;
    public final int setOnFullScreenModeChangeListener;
    public final boolean switching_field;

    /**
     * This form always leaves the flag false.
     */
    public DispatchRunnable(int kind, Object target) {
        this.setOnFullScreenModeChangeListener = kind;
        this.runnable = target;
        this.switching_field = false;
    }

    @Override
    public final void run() {
        switch (this.setOnFullScreenModeChangeListener) {
            // Reruns the viewfinder aspect fit. ScannerLayoutTask keeps posting this until the
            // preview has a size.
            case 0:
                ((BarScannerFragment) this.runnable).applyCaptureAspect(this.switching_field);
                return;
            case 1:
                // Firebase Installations' retry of its installation entry (R8 merged it here); that
                // library is not in this build and nothing in the app posts this kind.
                throw new UnsupportedOperationException("Firebase Installations is not in this build");
            case 2:
                ((RotationTracker) this.runnable).onRotationChanged.invoke(Boolean.valueOf(this.switching_field));
                return;
            case 3:
            case 4:
                // CameraX internals (Camera2CameraControl's and the audio stream's callbacks) that R8
                // merged here; the CameraX stand-in has no Camera2 interop nor video audio.
                throw new UnsupportedOperationException("CameraX internals are not in this build");
            default: {
                View view = (View) this.runnable;
                if (this.switching_field) {
                    WindowInsetsControllerCompat controller = null;
                    // Below API 30 the controller is built from the hosting activity's window.
                    // Unwrapping stops at the first Activity, and a null window leaves the
                    // controller null.
                    if (Build.VERSION.SDK_INT < 30) {
                        // Look for the hosting activity's window
                        for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                            if (context instanceof Activity) {
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    controller = new WindowInsetsControllerCompat(window, view);
                                }
                                break;
                            }
                        }
                    } else {
                        controller = ViewCompat.getWindowInsetsController(view);
                    }
                    // With no controller, or when the flag is false, the keyboard is requested
                    // directly from InputMethodManager, where 1 is SHOW_IMPLICIT.
                    if (controller != null) {
                        controller.show(WindowInsetsCompat.Type.ime());
                        return;
                    }
                }
                ((InputMethodManager) ContextCompat.getSystemService(view.getContext(), InputMethodManager.class)).showSoftInput(view, 1);
                return;
            }
        }
    }

    public DispatchRunnable(int kind, Object target, boolean flag) {
        this.setOnFullScreenModeChangeListener = kind;
        this.runnable = target;
        this.switching_field = flag;
    }
}
