/*
 * Shows the camera feed in a PreviewView built in code and reads codes from its frames.
 * onViewCreated waits for the camera provider on the main thread, then binds a preview and an
 * analyser to the view's lifecycle; each frame goes to the scanner, whose success leads to
 * onBarcodes and whose completion closes the frame. The scanner is closed along with the view.
 */
package app.camera.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import kotlin.jvm.functions.Function1;

/**
 * The camera screen's dialog: the back camera's preview, whose frames are read for codes. The
 * first code read goes to callback and the dialog closes; dismissListener runs on every close.
 */
public final class CameraDialog extends DialogFragment {
    public Function1<String, ?> callback;
    public DialogInterface.OnDismissListener dismissListener;
    private BarcodeScanner scanner;
    /**
     * Several frames may finish with codes before the camera stops, so this flag keeps the
     * callback to one call.
     */
    private boolean delivered;

    public static CameraDialog newInstance() {
        return new CameraDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new PreviewView(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        PreviewView previewView = (PreviewView) view;
        scanner = BarcodeScanning.getClient();
        Executor mainExecutor = ContextCompat.getMainExecutor(requireContext());
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(requireContext());
        providerFuture.addListener(() -> {
            ProcessCameraProvider provider;
            try {
                // The listener runs once the future is done, so get() does not wait; a failed
                // future closes the dialog without calling callback, though dismissListener still
                // runs.
                provider = providerFuture.get();
            } catch (ExecutionException | InterruptedException e) {
                dismissAllowingStateLoss();
                return;
            }
            // The view may be gone by the time the provider arrives, and getViewLifecycleOwner()
            // would then throw, so nothing is bound.
            if (getView() == null) {
                return;
            }
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());
            // With default settings the analyser keeps only the latest frame and gets no new one
            // until the current one is closed.
            ImageAnalysis analysis = new ImageAnalysis.Builder().build();
            analysis.setAnalyzer(mainExecutor, image -> {
                InputImage input = InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees());
                scanner.process(input)
                        .addOnSuccessListener(mainExecutor, this::onBarcodes)
                        .addOnCompleteListener(mainExecutor, task -> image.close());
            });
            // unbindAll clears every use case bound to the process-wide provider, whatever
            // lifecycle holds it, so this pair starts alone on the camera.
            provider.unbindAll();
            provider.bindToLifecycle(getViewLifecycleOwner(), CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis);
        }, mainExecutor);
    }

    private void onBarcodes(List<Barcode> barcodes) {
        // Only the first barcode of a frame counts: for [no value, "123"] nothing is delivered and
        // a later frame must try again.
        if (delivered || barcodes.isEmpty() || barcodes.get(0).getRawValue() == null) {
            return;
        }
        delivered = true;
        dismissAllowingStateLoss();
        if (callback != null) {
            callback.invoke(barcodes.get(0).getRawValue());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (scanner != null) {
            scanner.close();
        }
    }
}
