/*
 * Holds the camera screen's root layout and its one image view. Both are passed to the public
 * constructor and stored as given, with no lookup or null check.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * View binding of fragment_camera (CameraFragment): the root and its one image view, named as its id.
 */
public final class FragmentCameraBinding {
    public final FrameLayout root;
    public final ImageView imageCameraResult;

    public FragmentCameraBinding(FrameLayout root, ImageView imageCameraResult) {
        this.root = root;
        this.imageCameraResult = imageCameraResult;
    }
}
