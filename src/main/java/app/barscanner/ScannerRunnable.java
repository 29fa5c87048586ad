/*
 * Runnable for deferred work on the bar scanner fragment, with action choosing the step. The steps
 * are starting the camera, refreshing the viewfinder layout or rect, applying the capture aspect,
 * fading the capture flash, animating the scan line, or resuming scanning. Some actions chain
 * others: 7 fades the flash and ends with action 5 to hide it. Action 11 and the default start the
 * camera and post action 4 or 6 on mainHandler after 300 ms. Most actions throw
 * UninitializedPropertyAccessException if cameraManager or binding has not been set yet.
 */
package app.barscanner;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import androidx.core.app.ActivityCompat;

import com.taltavex.app.fragments.BarScannerFragment;

import app.camera.CameraManager;
import databinding.FragmentBarScannerBinding;
import app.upload.ScanState;

import kotlin.jvm.internal.Intrinsics;

public final class ScannerRunnable implements Runnable {
    public final int action;
    public final BarScannerFragment fragment;

    /**
     * Actions 0 to 13 have their own cases; any other value runs the default path, which starts
     * the camera and then refreshes the rect.
     */
    public ScannerRunnable(BarScannerFragment barScannerFragment, int action) {
        this.action = action;
        this.fragment = barScannerFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        BarScannerFragment barScannerFragment = this.fragment;
        switch (this.action) {
            // Actions 0 and 2 only start the camera.
            case 0:
                CameraManager cameraManager = barScannerFragment.cameraManager;
                if (cameraManager != null) {
                    cameraManager.startCamera();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraManager");
                    throw null;
                }
            // Cases 1, 4 and 9 are identical. An unset landscape value is treated as false.
            case 1:
                Boolean landscape = (Boolean) barScannerFragment.getViewModel().landscape.getValue();
                barScannerFragment.applyCaptureAspect(landscape != null ? landscape.booleanValue() : false);
                return;
            case 2:
                CameraManager cameraManager2 = barScannerFragment.cameraManager;
                if (cameraManager2 != null) {
                    cameraManager2.startCamera();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraManager");
                    throw null;
                }
            case 3:
                FragmentBarScannerBinding fragmentBarScannerBinding = barScannerFragment.binding;
                if (fragmentBarScannerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both heights come from laid-out views; before layout they are 0, which gives a
                // travel of 0 and a line that stays still.
                float areaHeight = fragmentBarScannerBinding.viewfinderOverlay.getHeight();
                FragmentBarScannerBinding fragmentBarScannerBinding2 = barScannerFragment.binding;
                if (fragmentBarScannerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                float lineHeight = fragmentBarScannerBinding2.scanLine.getHeight();
                // The line height is clamped to at least 1 and the travel to at least 0. For
                // example, an area of 400 with a line of 0 gives a travel of 399, and an area of 0
                // gives 0 instead of a negative distance.
                float clampedLineHeight = lineHeight < 1.0f ? 1.0f : lineHeight;
                float travel = areaHeight - clampedLineHeight;
                if (travel < 0.0f) {
                    travel = 0.0f;
                }
                Animator animator = barScannerFragment.pulseAnimator;
                if (animator != null) {
                    // Cancelling the earlier animator keeps two animations from driving
                    // translationY at once when this runs again.
                    animator.cancel();
                }
                FragmentBarScannerBinding fragmentBarScannerBinding3 = barScannerFragment.binding;
                if (fragmentBarScannerBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Move the scan line up and down across the scan area
                ObjectAnimator lineAnimator = ObjectAnimator.ofFloat(fragmentBarScannerBinding3.scanLine, "translationY", 0.0f, travel);
                lineAnimator.setDuration(1800L);
                // 2 is ValueAnimator.REVERSE and -1 is INFINITE, so the line sweeps down and back
                // without end, 1800 ms each way.
                lineAnimator.setRepeatMode(2);
                lineAnimator.setRepeatCount(-1);
                lineAnimator.start();
                // The new animator is stored so that the next run can cancel it.
                barScannerFragment.pulseAnimator = lineAnimator;
                return;
            case 4:
                Boolean landscape2 = (Boolean) barScannerFragment.getViewModel().landscape.getValue();
                barScannerFragment.applyCaptureAspect(landscape2 != null ? landscape2.booleanValue() : false);
                return;
            case 5:
                FragmentBarScannerBinding fragmentBarScannerBinding4 = barScannerFragment.binding;
                if (fragmentBarScannerBinding4 != null) {
                    // 8 is View.GONE, so the flash overlay also stops taking layout space.
                    fragmentBarScannerBinding4.captureFlash.setVisibility(8);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 6:
                barScannerFragment.updateViewfinderRect();
                return;
            case 7:
                FragmentBarScannerBinding fragmentBarScannerBinding5 = barScannerFragment.binding;
                if (fragmentBarScannerBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The flash fades to transparent over 300 ms, and only then does action 5 set it
                // GONE; its alpha is left at 0.
                fragmentBarScannerBinding5.captureFlash.animate().alpha(0.0f).setDuration(300L).withEndAction(new ScannerRunnable(barScannerFragment, 5)).start();
                return;
            case 8:
                barScannerFragment.updateViewfinderLayout();
                return;
            case 9:
                Boolean landscape3 = (Boolean) barScannerFragment.getViewModel().landscape.getValue();
                barScannerFragment.applyCaptureAspect(landscape3 != null ? landscape3.booleanValue() : false);
                return;
            case 10:
                barScannerFragment.updateCameraContainerMargin(true);
                return;
            case 11:
                CameraManager cameraManager3 = barScannerFragment.cameraManager;
                if (cameraManager3 != null) {
                    cameraManager3.startCamera();
                    // After the camera starts, action 4 reapplies the capture aspect 300 ms later
                    // on mainHandler.
                    barScannerFragment.mainHandler.postDelayed(new ScannerRunnable(barScannerFragment, 4), 300L);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraManager");
                    throw null;
                }
            case 12:
                // Action 12 resumes scanning only with camera permission; otherwise it does
                // nothing and the state stays as it was.
                if (ActivityCompat.checkSelfPermission(barScannerFragment.requireContext(), "android.permission.CAMERA") == 0) {
                    CameraManager cameraManager4 = barScannerFragment.cameraManager;
                    if (cameraManager4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cameraManager");
                        throw null;
                    }
                    // The camera starts only if none is bound, so a repeated run does not restart
                    // a running camera.
                    if (cameraManager4.camera == null) {
                        cameraManager4.startCamera();
                    }
                    // The state is set directly on the LiveData rather than through
                    // setUploadState, which ScannerClickListener uses.
                    barScannerFragment.getViewModel().uploadState.setValue(ScanState.SCANNING);
                    return;
                }
                return;
            case 13:
                barScannerFragment.updateViewfinderLayout();
                barScannerFragment.updateViewfinderRect();
                return;
            // The default path starts the camera, then refreshes the viewfinder rect 300 ms later
            // through action 6.
            default:
                CameraManager cameraManager5 = barScannerFragment.cameraManager;
                if (cameraManager5 != null) {
                    cameraManager5.startCamera();
                    barScannerFragment.mainHandler.postDelayed(new ScannerRunnable(barScannerFragment, 6), 300L);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraManager");
                    throw null;
                }
        }
    }
}
