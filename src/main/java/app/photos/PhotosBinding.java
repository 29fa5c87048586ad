package app.photos;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_i_scanner (IScannerFragment, the scanned-codes list), filled by the
 * fragment: select all (icon3), clear selection (icon1), delete (icon2), the upload button, the
 * selection bar (layout1), the uploading panel (layout2), the list, and the empty (label1), selected
 * (label2) and total (label3) texts.
 */
public final class PhotosBinding {
    public LinearLayout root;
    public ImageView icon1;
    public ImageView icon2;
    public ImageView icon3;
    public MaterialButton submitButton;
    public LinearLayout layout1;
    public LinearLayout layout2;
    public RecyclerView recyclerView;
    public TextView label1;
    public TextView label2;
    public TextView label3;
}
