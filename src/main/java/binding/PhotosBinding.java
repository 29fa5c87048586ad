/*
 * Holds the photos screen's views in public, mutable fields with no logic of its own. Nothing here
 * looks them up, so each field stays null until it is assigned, and no field should be read before
 * then.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the photos screen (layout fragment_photos) that PhotosFragment looks up and binds.
 */
public final class PhotosBinding {
    public ImageView backButton;
    public MaterialButton galleryButton;
    public MaterialButton scanButton;
    public MaterialButton cameraButton;
    public MaterialButton uploadButton;
    public LinearLayout referenceLayout;
    public LinearLayout progressLayout;
    public RecyclerView photoRecycler;
    public TextView instructionText;
    public TextView photoCountText;
    public TextView referenceText;
}
