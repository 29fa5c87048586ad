package app.barscanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.video.internal.audio.AudioStream;
import androidx.camera.video.internal.audio.AudioStreamImpl;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.camera.RotationTracker;

import com.google.firebase.FirebaseApp;

import com.taltavex.app.fragments.BarScannerFragment;

import java.io.IOException;
import java.util.Iterator;
import java.util.WeakHashMap;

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
            case 1: {
                E3.d_2 exchangeRetryHelper = (E3.d_2) this.runnable;
                boolean forceRefresh = this.switching_field;
                exchangeRetryHelper.getClass();
                // The stored entry is read and later written under the shared lock m plus the lock
                // from A2.g_2.c. The work in between runs outside both. When fileLock is null,
                // only the monitor guards the access.
                Object lock = E3.d_2.m;
                F3.b_2 entry;
                synchronized (lock) {
                    FirebaseApp app = exchangeRetryHelper.a;
                    app.checkNotDeleted();
                    A2.g_2 fileLock = A2.g_2.c(app.applicationContext);
                    try {
                        entry = exchangeRetryHelper.c.D();
                    } finally {
                        if (fileLock != null) {
                            fileLock.G();
                        }
                    }
                }
                F3.b_2 updated;
                try {
                    int status = entry.b;
                    // Statuses 5 and 3 go through h. Other statuses are refreshed only when forced
                    // or when d.a accepts the entry; otherwise the run ends and nothing is written
                    // back.
                    if (status != 5 && status != 3) {
                        if (!forceRefresh && !exchangeRetryHelper.d.a(entry)) {
                            return;
                        }
                        updated = exchangeRetryHelper.b(entry);
                    } else {
                        updated = exchangeRetryHelper.h(entry);
                    }
                } catch (E3.f_2 e) {
                    exchangeRetryHelper.i(e);
                    return;
                }
                synchronized (lock) {
                    FirebaseApp app = exchangeRetryHelper.a;
                    app.checkNotDeleted();
                    A2.g_2 fileLock = A2.g_2.c(app.applicationContext);
                    try {
                        exchangeRetryHelper.c.r(updated);
                    } finally {
                        if (fileLock != null) {
                            fileLock.G();
                        }
                    }
                }
                synchronized (exchangeRetryHelper) {
                    if (exchangeRetryHelper.k.size() != 0 && !TextUtils.equals(entry.a, updated.a)) {
                        Iterator it = exchangeRetryHelper.k.iterator();
                        if (it.hasNext()) {
                            androidx.camera.core.impl.f_2.z(it.next());
                            throw null;
                        }
                    }
                }
                // The id is recorded only when the new status is 4.
                if (updated.b == 4) {
                    String id = updated.a;
                    synchronized (exchangeRetryHelper) {
                        exchangeRetryHelper.j = id;
                    }
                }
                // Statuses 5, 1 and 2 are reported as failures, and every other status is
                // delivered through j.
                int status2 = updated.b;
                if (status2 == 5) {
                    exchangeRetryHelper.i(new E3.f_2());
                } else if (status2 != 2 && status2 != 1) {
                    exchangeRetryHelper.j(updated);
                } else {
                    exchangeRetryHelper.i(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                return;
            }
            case 2:
                ((RotationTracker) this.runnable).onRotationChanged.invoke(Boolean.valueOf(this.switching_field));
                return;
            case 3:
                Camera2CameraControl.a((Camera2CameraControl) this.runnable, this.switching_field);
                return;
            case 4:
                AudioStreamImpl.a((AudioStream.AudioStreamCallback) this.runnable, this.switching_field);
                return;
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
