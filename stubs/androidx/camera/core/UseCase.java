// Stand-in for CameraX's androidx.camera.core.UseCase: the base of Preview, ImageAnalysis and
// ImageCapture; the provider hands each the camera it is bound to.
package androidx.camera.core;

public abstract class UseCase {
    volatile FeedCamera boundCamera;

    void onBind(FeedCamera camera) {
        boundCamera = camera;
    }

    void onUnbind() {
        boundCamera = null;
    }
}
