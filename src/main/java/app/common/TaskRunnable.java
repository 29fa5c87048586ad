/*
 * Finishes starting the camera once the provider future completes: target is taken as the
 * CameraManager whatever kind is, the provider is stored on it, then bindUseCases runs.
 */
package app.common;

import android.util.Log;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import app.camera.CameraManager;

/**
 * Runnable the compiler made from a lambda; kind 5 is CameraManager.startCamera's listener on the
 * camera-provider future: it keeps the provider and binds the use cases.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object future;

    public TaskRunnable(Object target, int kind, Object future) {
        this.target = target;
        this.kind = kind;
        this.future = future;
    }

    @Override
    public void run() {
        CameraManager cameraManager = (CameraManager) target;
        try {
            // If get() throws, the old provider stays; if bindUseCases throws, the new one is
            // already kept. Either failure is logged and not rethrown.
            cameraManager.cameraProvider = (ProcessCameraProvider) ((ListenableFuture) future).get();
            cameraManager.bindUseCases();
        } catch (Exception e) {
            Log.e("CameraManager", "Camera provider unavailable", e);
        }
    }
}
