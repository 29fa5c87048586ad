package androidx.camera.camera2.interop;

// Stand-in for CameraX's Camera2CameraControl (CameraX is not served): setActiveStep() is the lambda
// R8 made of its setActive step, which keeps the active flag.
public final class Camera2CameraControl {
    public boolean active;

    public static void setActiveStep(Camera2CameraControl control, boolean active) {
        control.active = active;
    }
}
