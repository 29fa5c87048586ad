// Stand-in for CameraX's androidx.camera.core.SurfaceRequest: here it carries the frame that the
// camera shows, in place of the Surface that a device camera would draw into.
package androidx.camera.core;

import android.graphics.Bitmap;

public final class SurfaceRequest {
    private final Bitmap frame;

    SurfaceRequest(Bitmap frame) {
        this.frame = frame;
    }

    public Bitmap getFrame() {
        return frame;
    }
}
