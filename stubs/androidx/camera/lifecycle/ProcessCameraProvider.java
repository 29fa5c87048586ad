// Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider: binds use cases to the
// stand-in camera (androidx.camera.core.FeedCamera) of the lens asked; the camera runs while the
// lifecycle owner is started and is unbound when it is destroyed.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FeedCamera;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;

    private final FeedCamera backCamera = new FeedCamera(CameraSelector.LENS_FACING_BACK);
    private final FeedCamera frontCamera = new FeedCamera(CameraSelector.LENS_FACING_FRONT);
    private LifecycleOwner boundOwner;
    private LifecycleEventObserver boundObserver;

    private ProcessCameraProvider() {
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        return Futures.immediateFuture(instance);
    }

    /**
     * No main-thread check here, while CameraX's bindToLifecycle throws when it is called off the
     * main thread.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create use case mediator with destroyed lifecycle.");
        }
        FeedCamera camera = selector.getLensFacing() == CameraSelector.LENS_FACING_BACK ? backCamera : frontCamera;
        // Only one owner is followed. Binding with another owner stops observing the previous one,
        // though the previous owner's use cases stay bound. CameraX, by contrast, keeps a separate
        // camera for each owner.
        if (owner != boundOwner) {
            detachObserver();
            boundOwner = owner;
            boundObserver = (source, event) -> {
                Lifecycle.State state = source.getLifecycle().getCurrentState();
                if (state == Lifecycle.State.DESTROYED) {
                    unbindAll();
                } else {
                    backCamera.setActive(state.isAtLeast(Lifecycle.State.STARTED));
                    frontCamera.setActive(state.isAtLeast(Lifecycle.State.STARTED));
                }
            };
            owner.getLifecycle().addObserver(boundObserver);
        }
        camera.bind(useCases);
        camera.setActive(owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        return camera;
    }

    public void unbindAll() {
        backCamera.unbindAll();
        frontCamera.unbindAll();
        detachObserver();
    }

    private void detachObserver() {
        if (boundOwner != null && boundObserver != null) {
            boundOwner.getLifecycle().removeObserver(boundObserver);
        }
        boundOwner = null;
        boundObserver = null;
    }
}
