package app.camera;

import android.content.Context;
import android.util.Log;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.jvm.functions.Function1;

import app.barscanner.FrameAnalyzer;

import app.common.TaskRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.core.content.ContextCompat;

/**
 * Manages camera session including preview, analysis, and capture.
 *
 * <p>This class manages the following CameraX use cases:
 * <ul>
 *   <li>Preview - Live camera preview</li>
 *   <li>ImageAnalysis - Real-time frame processing for scanning</li>
 *   <li>ImageCapture - Photo capture</li>
 * </ul>
 *
 * <p>Frame analysis runs on a single-threaded executor.
 */
public final class CameraManager {

    static final String TAG = "CameraManager";

    public final PreviewView previewView;
    public final LifecycleOwner lifecycleOwner;
    public Function1 analysisCallback;

    public ProcessCameraProvider cameraProvider;
    public Camera camera;
    public boolean torchEnabled = false;

    public volatile long lastAnalysisTime = 0;
    public volatile long lastFrameTime;
    /** When auto-zoom last changed the zoom ratio (BarcodeDetectionHandler throttles on it). */
    public volatile long lastZoomTimeMillis;

    public ImageCapture imageCapture;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** The frame callback under the name the Kotlin fragment sets it by. */
    public Function1 getOnBound() {
        return analysisCallback;
    }

    public void setOnBound(Function1 onBound) {
        this.analysisCallback = onBound;
    }

    public CameraManager(PreviewView previewView, LifecycleOwner lifecycleOwner) {
        this.previewView = previewView;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Does nothing but log when cameraProvider has not been set yet, so callers must wait for the
     * provider.
     */
    public final void bindUseCases() {
        ProcessCameraProvider provider = cameraProvider;
        if (provider == null) {
            Log.e(TAG, "Camera provider is null, cannot bind use cases");
            return;
        }

        try {
            // Build Preview use case
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(this.previewView.getSurfaceProvider());

            // Build ImageAnalysis use case for real-time barcode scanning
            ImageAnalysis analysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            // The analyzer runs on the single-thread executor, so frames are processed one at a
            // time, never concurrently.
            analysis.setAnalyzer(executor, new FrameAnalyzer(4, this));

            // Build ImageCapture use case for photo capture
            ImageCapture capture = new ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build();
            // Stored before binding, so imageCapture refers to this use case even if the bind
            // below fails.
            imageCapture = capture;

            // Verify ImageCapture was built successfully
            if (capture == null) {
                Log.e(TAG, "Failed to build ImageCapture");
                return;
            }

            // Unbind all existing use cases before rebinding
            provider.unbindAll();

            // Bind use cases to lifecycle
            camera = provider.bindToLifecycle(
                    lifecycleOwner,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    analysis,
                    capture
            );

            Log.d(TAG, "Camera use cases bound successfully");

        } catch (IllegalArgumentException e) {
            // Invalid camera configuration
            Log.e(TAG, "Invalid camera configuration", e);
            // A null camera tells other code that no session is bound.
            camera = null;
        } catch (Exception e) {
            // Unexpected error
            Log.e(TAG, "Camera bind failed: " + e.getClass().getSimpleName(), e);
            camera = null;
        }
    }

    /**
     * Starts the camera session.
     * Requests the camera provider and continues once it is available.
     */
    public final void startCamera() {
        Context context = previewView.getContext();
        ListenableFuture future = ProcessCameraProvider.getInstance(context);

        // The binding continues in the listener only after the provider future completes. This
        // method returns before that.
        future.addListener(
                new TaskRunnable(this, 5, future),
                ContextCompat.getMainExecutor(context));
    }

    /**
     * Stops the camera session and releases resources.
     * Disables torch if enabled and unbinds all use cases.
     */
    public final void stopCamera() {
        // Disable torch if it was enabled
        if (torchEnabled) {
            // The torch is turned off before unbinding, while the camera control is still
            // reachable.
            Camera cam = camera;
            if (cam != null) {
                CameraControl control = cam.getCameraControl();
                if (control != null) {
                    control.enableTorch(false);
                }
            }
            // Reset even when no camera exists, so the flag never stays on after a stop.
            torchEnabled = false;
        }

        // Unbind all use cases from lifecycle
        ProcessCameraProvider provider = cameraProvider;
        if (provider != null) {
            provider.unbindAll();
        }

        // Cleared even when no provider was set, so a stopped manager never keeps a camera
        // reference.
        camera = null;
    }
}
