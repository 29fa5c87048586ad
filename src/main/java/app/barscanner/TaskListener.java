/*
 * Listens on a detection task in one of two roles, and target's type decides which: a success
 * listener must hold a BarcodeDetectionHandler, which gets the task's result, and a completion
 * listener an ImageProxy.
 */
package app.barscanner;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.camera.BarcodeDetectionHandler;

/**
 * The frame analyser's listeners on a detection task (merged lambdas): kind 2 hands the detected
 * barcodes to the detection handler, kind 3 closes the frame once the task completes.
 */
public final class TaskListener implements OnSuccessListener, OnCompleteListener {
    public final int kind;
    public final Object target;

    public TaskListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object result) {
        ((BarcodeDetectionHandler) this.target).invoke(result);
    }

    @Override
    public final void onComplete(Task task) {
        ((ImageProxy) this.target).close();
    }
}
