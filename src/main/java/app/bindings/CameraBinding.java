package app.bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Views of the camera screen (layout fragment_camera): the root and its one image view. kind is
 * the binding's variant, as CameraFragment passes it.
 */
public final class CameraBinding {
    public final FrameLayout root;
    public final int kind;
    public final ImageView imageView;

    public CameraBinding(FrameLayout root, int kind, ImageView imageView) {
        this.root = root;
        this.kind = kind;
        this.imageView = imageView;
    }
}
