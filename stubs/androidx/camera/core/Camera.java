// Stand-in for CameraX's androidx.camera.core.Camera (CameraX is not served here): the camera a
// ProcessCameraProvider binds, with the members the app calls.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
