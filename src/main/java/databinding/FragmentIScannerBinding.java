/*
 * Holds the scanned-codes screen's views in public, mutable fields. There is no lookup or
 * constructor logic, so each field stays null until assigned, and code that reads the binding
 * before then gets null.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_i_scanner (IScannerFragment, the scanned-codes list), filled by the
 * fragment: one field per view with an id, named as the id.
 */
public final class FragmentIScannerBinding {
    public LinearLayout root;
    public ImageView btnClearSelection;
    public ImageView btnDeleteSelected;
    public ImageView btnSelectAll;
    public MaterialButton btnUpload;
    public LinearLayout layoutSelection;
    public LinearLayout layoutUploading;
    public RecyclerView recyclerBarcodes;
    public TextView txtScanListEmpty;
    public TextView txtSelectedCount;
    public TextView txtTotalCount;
}
