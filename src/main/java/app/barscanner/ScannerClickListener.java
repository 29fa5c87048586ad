/*
 * Click handler for the bar scanner screen: each button gets an instance, and the action selects
 * what the click does to the shared BarScannerFragment. The actions cover leaving or rotating the
 * screen, starting and stopping scanning, the torch and the viewfinder shape. They also cover
 * selecting, deleting and restoring codes, copying the status text, and a photo flow of taking,
 * retaking, confirming and discarding pictures. Many actions read fragment fields that are set
 * after construction (orientationHandler, cameraManager, binding, adapter, scannerSettings). If
 * one of those is still null, the action throws UninitializedPropertyAccessException, so clicks
 * need the fragment's views and helpers to exist already.
 */
package app.barscanner;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.camera.core.Camera;
import androidx.camera.core.ImageCapture;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.snackbar.Snackbar;
import com.taltavex.app.R;
import com.taltavex.app.fragments.BarScannerFragment;
import com.taltavex.app.fragments.iScanner.IScannerViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.camera.CameraManager;
import app.camera.RotationTracker;
import databinding.FragmentBarScannerBinding;
import app.scan.ui.BarCodeAdapter;
import app.signin.ScannerSettings;
import app.upload.ScanState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScannerClickListener implements View.OnClickListener {
    public final int action;
    public final BarScannerFragment fragment;

    /**
     * The action is fixed at construction and not validated; any value above 17, or below 0, runs
     * the default discard branch.
     */
    public ScannerClickListener(BarScannerFragment barScannerFragment, int action) {
        this.action = action;
        this.fragment = barScannerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BarScannerFragment barScannerFragment = this.fragment;
        switch (this.action) {
            // Action 0 is the back button. In landscape it toggles orientation instead of
            // navigating, and only in portrait does it go back.
            case 0:
                if (barScannerFragment.isLandscape) {
                    RotationTracker rotationTracker = barScannerFragment.orientationHandler;
                    if (rotationTracker == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("orientationHandler");
                        throw null;
                    }
                    Activity activity = barScannerFragment.getActivity();
                    // lastChangeTime is stamped even when the activity is null and no orientation
                    // request follows.
                    rotationTracker.lastChangeTime = System.currentTimeMillis();
                    // Switch to the other screen orientation
                    if (activity != null) {
                        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT and 0 is
                        // SCREEN_ORIENTATION_LANDSCAPE, so a tracker that reports landscape
                        // requests portrait.
                        activity.setRequestedOrientation(rotationTracker.isLandscape ? 1 : 0);
                    }
                    return;
                }
                ComponentActivity hostActivity = barScannerFragment.getActivity();
                if (hostActivity != null) {
                    // Going through the dispatcher runs any registered back callbacks instead of
                    // finishing the activity directly.
                    OnBackPressedDispatcher dispatcher = hostActivity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.onBackPressed();
                    }
                }
                return;
            // Action 1 performs the same orientation toggle as action 0's landscape branch,
            // without the back fallback.
            case 1:
                RotationTracker rotationTracker2 = barScannerFragment.orientationHandler;
                if (rotationTracker2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("orientationHandler");
                    throw null;
                }
                Activity activity2 = barScannerFragment.getActivity();
                rotationTracker2.lastChangeTime = System.currentTimeMillis();
                if (activity2 != null) {
                    activity2.setRequestedOrientation(rotationTracker2.isLandscape ? 1 : 0);
                }
                return;
            // Action 2 toggles scanning on and off. In photo-scan mode (isPScan), a non-empty
            // currentPhoto blocks the toggle entirely.
            case 2:
                if (barScannerFragment.getViewModel().isPScan()) {
                    CharSequence currentPhoto = (CharSequence) barScannerFragment.getViewModel().currentPhoto.getValue();
                    if (currentPhoto != null && currentPhoto.length() != 0) {
                        return;
                    }
                }
                if (barScannerFragment.getViewModel().uploadState.getValue() == ScanState.NONE) {
                    // 0 is PackageManager.PERMISSION_GRANTED. Without the permission, it is
                    // requested and the state stays NONE, so scanning does not start on this tap.
                    if (ActivityCompat.checkSelfPermission(barScannerFragment.requireContext(), "android.permission.CAMERA") == 0) {
                        barScannerFragment.getViewModel().setUploadState(ScanState.SCANNING);
                        return;
                    } else {
                        ActivityCompat.requestPermissions(barScannerFragment.requireActivity(), new String[]{"android.permission.CAMERA"}, 101);
                        return;
                    }
                }
                // Any state other than NONE or SCANNING leaves the click with no effect.
                if (barScannerFragment.getViewModel().uploadState.getValue() == ScanState.SCANNING) {
                    barScannerFragment.getViewModel().setUploadState(ScanState.NONE);
                    return;
                }
                return;
            // Action 3 toggles the torch. With no bound camera, torchOn is false and only the icon
            // is reset; without a flash unit, the flag is left as it was and only the icon is
            // refreshed.
            case 3:
                CameraManager cameraManager = barScannerFragment.cameraManager;
                if (cameraManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraManager");
                    throw null;
                }
                Camera camera = cameraManager.camera;
                boolean torchOn;
                if (camera == null) {
                    torchOn = false;
                } else if (camera.getCameraInfo().hasFlashUnit()) {
                    try {
                        // The flag is flipped before enableTorch is called, so it already holds
                        // the requested state if the call throws.
                        boolean enable = !cameraManager.torchEnabled;
                        cameraManager.torchEnabled = enable;
                        camera.getCameraControl().enableTorch(enable);
                        torchOn = cameraManager.torchEnabled;
                    } catch (Exception e) {
                        Log.e("CameraManager", "Failed to toggle flash", e);
                        // On failure the flag is flipped back, restoring the value from before the
                        // click. For example, false becomes true, the call throws, and the flag
                        // returns to false.
                        torchOn = !cameraManager.torchEnabled;
                        cameraManager.torchEnabled = torchOn;
                    }
                } else {
                    torchOn = cameraManager.torchEnabled;
                }
                FragmentBarScannerBinding fragmentBarScannerBinding = barScannerFragment.binding;
                if (fragmentBarScannerBinding != null) {
                    fragmentBarScannerBinding.flashButton.setImageResource(torchOn ? R.drawable.ic_flash_off : R.drawable.ic_flash);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 4:
                ScannerSettings scannerSettings = barScannerFragment.scannerSettings;
                if (scannerSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("scannerSettings");
                    throw null;
                }
                // Toggle the viewfinder between rectangle and square
                String currentShape = ((SharedPreferences) scannerSettings.preferences).getString("viewfinder_shape", "rectangle");
                // A missing or null stored value counts as rectangle, so the first tap switches to
                // square.
                String shape = (currentShape == null ? "rectangle" : currentShape).equals("rectangle") ? "square" : "rectangle";
                ScannerSettings scannerSettings2 = barScannerFragment.scannerSettings;
                if (scannerSettings2 != null) {
                    ((SharedPreferences) scannerSettings2.preferences).edit().putString("viewfinder_shape", shape).apply();
                    barScannerFragment.updateViewfinderLayout();
                    barScannerFragment.updateViewfinderRect();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("scannerSettings");
                throw null;
            case 5:
                // Action 5 runs the saved-login check and hands it a ScannerEventHandler with
                // action 7 as the follow-up.
                barScannerFragment.checkSavedLogin(new ScannerEventHandler(barScannerFragment, 7));
                return;
            case 6:
                // Actions 6 and 7 select every code or clear the selection in the adapter.
                BarCodeAdapter barCodeAdapter = barScannerFragment.adapter;
                if (barCodeAdapter != null) {
                    barCodeAdapter.selectAll();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            case 7:
                BarCodeAdapter barCodeAdapter2 = barScannerFragment.adapter;
                if (barCodeAdapter2 != null) {
                    barCodeAdapter2.clearSelection();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            // Action 8 deletes the selected codes and offers undo.
            case 8:
                BarCodeAdapter barCodeAdapter3 = barScannerFragment.adapter;
                if (barCodeAdapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // The selection is copied, so clearSelection below does not change the list that
                // removeBarcodes received.
                List selectedValues = CollectionsKt.toList(barCodeAdapter3.selectedPositions);
                // With nothing selected, the click does nothing and no snackbar appears.
                if (!selectedValues.isEmpty()) {
                    ArrayList removedCodes = barScannerFragment.getViewModel().removeBarcodes(selectedValues);
                    BarCodeAdapter barCodeAdapter4 = barScannerFragment.adapter;
                    if (barCodeAdapter4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    barCodeAdapter4.clearSelection();
                    FragmentBarScannerBinding fragmentBarScannerBinding2 = barScannerFragment.binding;
                    if (fragmentBarScannerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The removed count fills the message; for example, deleting 3 codes shows 3.
                    // The 0 passed here is Snackbar.LENGTH_LONG, which the 2000 ms set next
                    // replaces.
                    Snackbar snackbar = Snackbar.make(fragmentBarScannerBinding2.root, barScannerFragment.getString(R.string.msg_codes_deleted, removedCodes.size()), 0);
                    snackbar.setDuration(2000);
                    // Undo passes exactly the codes that removeBarcodes returned to a
                    // ListClickListener, which hands them to reinsertBarcodes.
                    snackbar.setAction(barScannerFragment.getString(R.string.action_undo), new ListClickListener(barScannerFragment, removedCodes, 1));
                    snackbar.show();
                    return;
                }
                return;
            // Action 9 copies the status text to the clipboard; empty text is ignored.
            case 9:
                FragmentBarScannerBinding fragmentBarScannerBinding3 = barScannerFragment.binding;
                if (fragmentBarScannerBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (fragmentBarScannerBinding3.statusText.getText().length() > 0) {
                    FragmentBarScannerBinding fragmentBarScannerBinding4 = barScannerFragment.binding;
                    if (fragmentBarScannerBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ClipboardManager clipboard = (ClipboardManager) barScannerFragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText("barcode", fragmentBarScannerBinding4.statusText.getText()));
                    // -1 is Snackbar.LENGTH_SHORT, which is then replaced by 1500 ms.
                    Snackbar copiedSnackbar = Snackbar.make(fragmentBarScannerBinding4.root, barScannerFragment.getString(R.string.content_copied), -1);
                    copiedSnackbar.setDuration(1500);
                    copiedSnackbar.show();
                    return;
                }
                return;
            // Action 10 captures a photo into the app's cache directory.
            case 10:
                String photoName = (String) barScannerFragment.getViewModel().currentPhoto.getValue();
                if (photoName == null) {
                    photoName = "photo";
                }
                ArrayList photoList = (ArrayList) barScannerFragment.getViewModel().photoUris.getValue();
                // The photo number is one more than the photos already held. For example, two
                // stored photos, or a null list counted as zero and then two added, give the
                // suffix _3.
                int photoNumber = (photoList != null ? photoList.size() : 0) + 1;
                File cacheDir = barScannerFragment.requireContext().getCacheDir();
                // Keep only letters, digits and '-' in the file name
                StringBuilder nameBuilder = new StringBuilder();
                int length = photoName.length();
                for (int index = 0; index < length; index++) {
                    char ch = photoName.charAt(index);
                    if (('a' <= ch && ch <= 'z') || ('A' <= ch && ch <= 'Z')
                            || ('0' <= ch && ch <= '9') || ch == '-') {
                        nameBuilder.append(ch);
                    }
                }
                // For example, currentPhoto "Box #12/A" becomes "Box12A_1.jpg" for the first
                // photo, and an unset name gives "photo_1.jpg". A name made only of symbols leaves
                // just "_1.jpg".
                String fileName = nameBuilder.toString() + "_" + photoNumber + ".jpg";
                File file = new File(cacheDir, fileName);
                FragmentBarScannerBinding fragmentBarScannerBinding5 = barScannerFragment.binding;
                if (fragmentBarScannerBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Preview and viewfinder sizes are read at tap time and passed to
                // PhotoCaptureCallback, so it works with the layout as it was when the shot was
                // requested.
                int previewWidth = fragmentBarScannerBinding5.previewView.getWidth();
                FragmentBarScannerBinding fragmentBarScannerBinding6 = barScannerFragment.binding;
                if (fragmentBarScannerBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int previewHeight = fragmentBarScannerBinding6.previewView.getHeight();
                FragmentBarScannerBinding fragmentBarScannerBinding7 = barScannerFragment.binding;
                if (fragmentBarScannerBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int viewfinderWidth = fragmentBarScannerBinding7.viewfinderOverlay.getWidth();
                FragmentBarScannerBinding fragmentBarScannerBinding8 = barScannerFragment.binding;
                if (fragmentBarScannerBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int viewfinderHeight = fragmentBarScannerBinding8.viewfinderOverlay.getHeight();
                CameraManager cameraManager2 = barScannerFragment.cameraManager;
                if (cameraManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraManager");
                    throw null;
                }
                PhotoCaptureCallback onSuccess = new PhotoCaptureCallback(barScannerFragment, previewWidth, previewHeight, viewfinderWidth, viewfinderHeight);
                ScannerEventHandler onError = new ScannerEventHandler(barScannerFragment, 12);
                ImageCapture imageCapture = cameraManager2.imageCapture;
                // Without ImageCapture, the error handler (ScannerEventHandler action 12) receives
                // a readable message and no file is written.
                if (imageCapture == null) {
                    Log.e("CameraManager", "Image capture not initialized");
                    onError.invoke("Camera not ready. Please try again.");
                    return;
                }
                try {
                    ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file).build();
                    // ActivityCompat.getMainExecutor runs the capture callbacks on the main
                    // thread, where the success and error handlers can touch views.
                    imageCapture.takePicture(options, ActivityCompat.getMainExecutor(cameraManager2.previewView.getContext()), new app.camera.PhotoCaptureCallback(file, onSuccess, onError));
                    return;
                } catch (Exception e2) {
                    Log.e("CameraManager", "Exception during photo capture setup", e2);
                    String message = e2.getMessage();
                    if (message == null) {
                        message = "Unknown error";
                    }
                    onError.invoke("Failed to capture photo: ".concat(message));
                    return;
                }
            // Action 11 flips the landscape flag; an unset value becomes TRUE. Action 17 does the
            // same.
            case 11:
                MutableLiveData landscape = barScannerFragment.getViewModel().landscape;
                Boolean landscapeValue = (Boolean) landscape.getValue();
                landscape.setValue(landscapeValue != null ? Boolean.valueOf(!landscapeValue.booleanValue()) : Boolean.TRUE);
                return;
            // Action 12 is retake: the pending file is deleted, the reference is cleared and
            // capture mode is entered again.
            case 12:
                File tempFile = barScannerFragment.tempPhotoFile;
                if (tempFile != null) {
                    tempFile.delete();
                }
                barScannerFragment.tempPhotoFile = null;
                barScannerFragment.enterCaptureMode();
                return;
            // Action 13 confirms the pending photo. The reference is cleared first, so a repeated
            // tap finds null and does nothing.
            case 13:
                File confirmedFile = barScannerFragment.tempPhotoFile;
                if (confirmedFile != null) {
                    barScannerFragment.tempPhotoFile = null;
                    IScannerViewModel viewModel = barScannerFragment.getViewModel();
                    boolean added = viewModel.addPhotoUri(Uri.fromFile(confirmedFile));
                    if (!added) {
                        // When addPhotoUri rejects the photo, a short toast (0 is
                        // Toast.LENGTH_SHORT) shows the limit of 9. The flow still continues to
                        // the count check below.
                        Toast.makeText(barScannerFragment.requireContext(), barScannerFragment.getString(R.string.msg_max_photos_reached, 9), 0).show();
                    }
                    ArrayList photoList2 = (ArrayList) barScannerFragment.getViewModel().photoUris.getValue();
                    // At 9 or more photos, capture mode ends; below that it reopens for the next
                    // shot. For example, confirming the 4th photo leads back to capture.
                    if ((photoList2 != null ? photoList2.size() : 0) >= 9) {
                        barScannerFragment.exitCaptureMode();
                        return;
                    } else {
                        barScannerFragment.enterCaptureMode();
                        return;
                    }
                }
                return;
            case 14:
                barScannerFragment.exitCaptureMode();
                return;
            case 15:
                // Action 15 enters capture mode only with camera permission; otherwise it requests
                // the permission and stays where it is.
                if (ActivityCompat.checkSelfPermission(barScannerFragment.requireContext(), "android.permission.CAMERA") == 0) {
                    barScannerFragment.enterCaptureMode();
                    return;
                } else {
                    ActivityCompat.requestPermissions(barScannerFragment.requireActivity(), new String[]{"android.permission.CAMERA"}, 101);
                    return;
                }
            case 16:
                Activity activity3 = barScannerFragment.getActivity();
                if (activity3 != null) {
                    activity3.setRequestedOrientation(1);
                }
                barScannerFragment.permissionLauncher.launch("image/*");
                return;
            case 17:
                MutableLiveData landscape2 = barScannerFragment.getViewModel().landscape;
                Boolean landscapeValue2 = (Boolean) landscape2.getValue();
                landscape2.setValue(landscapeValue2 != null ? Boolean.valueOf(!landscapeValue2.booleanValue()) : Boolean.TRUE);
                return;
            // Any other action is the discard step. When photos exist, a confirmation dialog is
            // shown and its callback (ScannerActionCallback action 1) handles the answer.
            default:
                ArrayList photoList3 = (ArrayList) barScannerFragment.getViewModel().photoUris.getValue();
                if ((photoList3 != null ? photoList3.size() : 0) > 0) {
                    String title = barScannerFragment.getString(R.string.discard_title);
                    String msg = barScannerFragment.getString(R.string.discard_message);
                    String okString = barScannerFragment.getString(android.R.string.ok);
                    String noString = barScannerFragment.getString(android.R.string.cancel);
                    BaseAuthFragment.showTwoButtonDialog(barScannerFragment, title, msg, okString, noString, true, new ScannerActionCallback(barScannerFragment, 1), null, 64);
                    return;
                }
                // With no photos, the list is cleared at once. After 300 ms, ScannerRunnable
                // action 12 resumes scanning if camera permission is held.
                barScannerFragment.getViewModel().clearPhotos();
                barScannerFragment.mainHandler.postDelayed(new ScannerRunnable(barScannerFragment, 12), 300L);
                return;
        }
    }
}
