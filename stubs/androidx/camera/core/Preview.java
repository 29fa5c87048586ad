// Stand-in for CameraX's androidx.camera.core.Preview: the bound camera shows each frame it delivers
// through the surface provider (PreviewView's shows it on screen).
package androidx.camera.core;

import android.graphics.Bitmap;

public final class Preview extends UseCase {
    private volatile SurfaceProvider surfaceProvider;

    Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider provider) {
        this.surfaceProvider = provider;
    }

    void show(Bitmap frame) {
        SurfaceProvider provider = surfaceProvider;
        if (provider != null) {
            // Called once for every delivered frame, whereas CameraX requests a surface once per
            // binding.
            provider.onSurfaceRequested(new SurfaceRequest(frame));
        }
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
