/*
 * Runs one of six actions chosen by kind. It casts target to the type that action needs and passes
 * flag as its boolean argument. Kind 0 reapplies the capture aspect on a BarScannerFragment, and
 * kind 1 refreshes a FirebaseInstallations entry. Kinds 2 to 4 forward flag to a rotation
 * callback, a camera control or an audio silence notifier, and any other kind shows the soft
 * keyboard for a View. A target whose runtime type does not match its kind fails with
 * ClassCastException, and ScannerLayoutTask posts kind 0 instances to the preview view.
 */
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
import com.google.firebase.installations.CrossProcessLock;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import com.taltavex.app.fragments.BarScannerFragment;

import helpers.CommonOutlines;

import java.io.IOException;
import java.util.Iterator;

public final class DispatchRunnable implements Runnable {
    /**
     * Object the selected branch works on; its runtime type must match what that branch casts it
     * to.
     */
    public final Object target;
    /**
     * Selects the branch in run; 0 to 4 have their own cases, and every other value reaches the
     * keyboard branch.
     */
    public final int kind;
    public final boolean flag;

    /**
     * Leaves flag false. For kind 0 that means applyCaptureAspect(false), and for the keyboard
     * branch the insets controller is skipped so only InputMethodManager is used.
     */
    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.flag = false;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((BarScannerFragment) this.target).applyCaptureAspect(this.flag);
                return;
            case 1: {
                FirebaseInstallations installations = (FirebaseInstallations) this.target;
                boolean forceRefresh = this.flag;
                // Only dereferences installations, so a null target fails here with
                // NullPointerException before any lock is taken.
                installations.getClass();
                // The stored entry is read and later written under the shared lock lockGenerateFid plus the lock
                // from CrossProcessLock.acquire. The work in between runs outside both. When fileLock is null,
                // only the monitor guards the access.
                Object lock = FirebaseInstallations.lockGenerateFid;
                PersistedInstallationEntry entry;
                synchronized (lock) {
                    FirebaseApp app = installations.firebaseApp;
                    // checkNotDeleted runs inside the monitor and before the file lock is
                    // acquired, both here and on the write-back below.
                    app.checkNotDeleted();
                    CrossProcessLock fileLock = CrossProcessLock.acquire(app.applicationContext);
                    try {
                        entry = installations.persistedInstallation.readPersistedInstallationEntryValue();
                    } finally {
                        if (fileLock != null) {
                            fileLock.releaseAndClose();
                        }
                    }
                }
                PersistedInstallationEntry updated;
                try {
                    int status = entry.registrationStatus;
                    // Statuses 5 and 3 go through registerFidWithServer. Other statuses are refreshed only when forced
                    // or when utils.isAuthTokenExpired accepts the entry; otherwise the run ends and nothing is written
                    // back.
                    if (status != 5 && status != 3) {
                        if (!forceRefresh && !installations.utils.isAuthTokenExpired(entry)) {
                            return;
                        }
                        updated = installations.fetchAuthTokenFromServer(entry);
                    } else {
                        updated = installations.registerFidWithServer(entry);
                    }
                } catch (FirebaseInstallationsException e) {
                    installations.triggerOnException(e);
                    return;
                }
                // Once a server call succeeds, updated is stored whether or not it differs from
                // entry, under the same monitor and file lock as the read.
                synchronized (lock) {
                    FirebaseApp app = installations.firebaseApp;
                    app.checkNotDeleted();
                    CrossProcessLock fileLock = CrossProcessLock.acquire(app.applicationContext);
                    try {
                        installations.persistedInstallation.insertOrUpdatePersistedInstallationEntry(updated);
                    } finally {
                        if (fileLock != null) {
                            fileLock.releaseAndClose();
                        }
                    }
                }
                // fidListeners is read under the instance monitor, and only when at least one
                // listener exists and the installation id differs between the stored entry and
                // updated.
                synchronized (installations) {
                    if (installations.fidListeners.size() != 0 && !TextUtils.equals(entry.firebaseInstallationId, updated.firebaseInstallationId)) {
                        Iterator it = installations.fidListeners.iterator();
                        if (it.hasNext()) {
                            CommonOutlines.failedListenerCast(it.next());
                            throw null;
                        }
                    }
                }
                // Only status 4 updates cachedFid, under the same instance monitor that guards
                // fidListeners.
                if (updated.registrationStatus == 4) {
                    String id = updated.firebaseInstallationId;
                    synchronized (installations) {
                        installations.cachedFid = id;
                    }
                }
                // Statuses 5, 1 and 2 are reported as failures, and every other status is
                // delivered through triggerOnStateReached.
                int updatedStatus = updated.registrationStatus;
                if (updatedStatus == 5) {
                    installations.triggerOnException(new FirebaseInstallationsException());
                } else if (updatedStatus != 2 && updatedStatus != 1) {
                    installations.triggerOnStateReached(updated);
                } else {
                    installations.triggerOnException(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                }
                return;
            }
            // Passes flag, boxed as a Boolean, to the tracker's onRotationChanged function.
            case 2:
                ((RotationTracker) this.target).onRotationChanged.invoke(Boolean.valueOf(this.flag));
                return;
            // Kinds 3 and 4 call static helpers that receive target and flag unchanged.
            case 3:
                Camera2CameraControl.setActiveStep((Camera2CameraControl) this.target, this.flag);
                return;
            case 4:
                AudioStreamImpl.notifySilenceState((AudioStream.AudioStreamCallback) this.target, this.flag);
                return;
            default: {
                // The view is used both to reach a window or controller and as the target of
                // showSoftInput.
                View view = (View) this.target;
                // Only a true flag tries the insets controller first; false goes straight to
                // InputMethodManager.
                if (this.flag) {
                    WindowInsetsControllerCompat controller = null;
                    // Below Android R, a WindowInsetsControllerCompat is built from the activity
                    // window reached by unwrapping ContextWrapper layers. From R on, ViewCompat
                    // supplies the controller.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        // Look for the hosting activity's window
                        for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                            if (context instanceof Activity) {
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    controller = new WindowInsetsControllerCompat(window, view);
                                }
                                // Stops at the first Activity even when its window is null, which
                                // leaves controller null.
                                break;
                            }
                        }
                    } else {
                        controller = ViewCompat.getWindowInsetsController(view);
                    }
                    // Showing the ime type through a controller ends the run. Without a
                    // controller, for example when no Activity is in the context chain, control
                    // falls through to showSoftInput.
                    if (controller != null) {
                        controller.show(WindowInsetsCompat.Type.ime());
                        return;
                    }
                }
                ((InputMethodManager) ContextCompat.getSystemService(view.getContext(), InputMethodManager.class)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
        }
    }

    /**
     * Constructor used when the branch needs an explicit flag, as ScannerLayoutTask does for kind
     * 0.
     */
    public DispatchRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }
}
