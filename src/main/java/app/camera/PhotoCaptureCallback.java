package app.camera;

import android.util.Log;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import java.io.File;

import kotlin.jvm.functions.Function1;

/**
 * Callback implementation for photo capture results.
 * Handles success and error cases with appropriate logging and callbacks.
 *
 * <p>onSuccess is invoked on successful photo capture with the output file;
 * onError is invoked on capture failure with a user-friendly error message.
 */
public final class PhotoCaptureCallback implements ImageCapture.OnImageSavedCallback {

    public final File outputFile;
    public final Function1 onSuccess;
    public final Function1 onError;

    public PhotoCaptureCallback(File outputFile, Function1 onSuccess, Function1 onError) {
        this.outputFile = outputFile;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onImageSaved(ImageCapture.OutputFileResults output) {
        Log.d(CameraManager.TAG, "Photo captured successfully: " + outputFile.getAbsolutePath());
        // The success callback gets the file passed at construction, not anything read from the
        // output results.
        onSuccess.invoke(outputFile);
    }

    @Override
    public void onError(ImageCaptureException e) {
        Log.e(CameraManager.TAG, "Photo capture failed", e);

        // Provide user-friendly error message based on exception type
        String userMessage;
        // Known CameraX error codes get fixed messages. Any other code uses the exception's own
        // message, or a generic one when that is null.
        switch (e.getImageCaptureError()) {
            case ImageCapture.ERROR_CAMERA_CLOSED:
                userMessage = "Camera was closed. Please try again.";
                break;
            case ImageCapture.ERROR_FILE_IO:
                userMessage = "Failed to save photo. Check storage space.";
                break;
            case ImageCapture.ERROR_INVALID_CAMERA:
                userMessage = "Invalid camera configuration.";
                break;
            default:
                userMessage = e.getMessage() != null ? e.getMessage() : "Failed to capture photo. Please try again.";
                break;
        }

        // The message passed here is never null.
        onError.invoke(userMessage);
    }
}
