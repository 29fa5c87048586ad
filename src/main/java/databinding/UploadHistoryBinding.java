/*
 * Holds every view of the upload history screen in final fields, so each is found once per
 * inflation; getRoot returns the top LinearLayout. The views form four parallel groups, scheduled
 * and uploaded crossed with barcodes and photos. Each group has the same six parts: a header row,
 * a toggle text, a content container, a list, a "more" text and a "no items" text. Adding a fifth
 * group means one field of each kind plus a constructor parameter in the matching place, since the
 * constructor takes every view positionally.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_upload_history (what the build would generate as
 * FragmentUploadHistoryBinding). UploadHistoryFragment.onCreateView looks the views up and builds it.
 */
public final class UploadHistoryBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * Toggle labels are plain TextViews, one per group, in the order scheduled barcodes, scheduled
     * photos, uploaded barcodes, uploaded photos; the same order repeats in every block below.
     */
    public final TextView btnToggleScheduledBarcodes;
    public final TextView btnToggleScheduledPhotos;
    public final TextView btnToggleUploadedBarcodes;
    public final TextView btnToggleUploadedPhotos;
    /**
     * Content containers hold each group's list and texts, separate from the header row above
     * them.
     */
    public final LinearLayout contentScheduledBarcodes;
    public final LinearLayout contentScheduledPhotos;
    public final LinearLayout contentUploadedBarcodes;
    public final LinearLayout contentUploadedPhotos;
    /**
     * Header rows, one per group, are LinearLayouts apart from their content containers, so the
     * two can be shown or hidden independently.
     */
    public final LinearLayout headerScheduledBarcodes;
    public final LinearLayout headerScheduledPhotos;
    public final LinearLayout headerUploadedBarcodes;
    public final LinearLayout headerUploadedPhotos;
    public final ImageView imgBack;
    /**
     * One RecyclerView per group; each needs its own adapter and layout manager before it shows
     * anything.
     */
    public final RecyclerView rvScheduledBarcodes;
    public final RecyclerView rvScheduledPhotos;
    public final RecyclerView rvUploadedBarcodes;
    public final RecyclerView rvUploadedPhotos;
    /**
     * Despite its name, layoutEmpty is a single TextView, not a layout, and it belongs to no
     * group.
     */
    public final TextView layoutEmpty;
    /**
     * The "more" texts, one per group, are separate from the lists they sit beside.
     */
    public final TextView txtMoreScheduledBarcodes;
    public final TextView txtMoreScheduledPhotos;
    public final TextView txtMoreUploadedBarcodes;
    public final TextView txtMoreUploadedPhotos;
    /**
     * The "no items" texts, one per group, sit alongside each group's list.
     */
    public final TextView txtNoScheduledBarcodes;
    public final TextView txtNoScheduledPhotos;
    public final TextView txtNoUploadedBarcodes;
    public final TextView txtNoUploadedPhotos;

    /**
     * Every argument is positional and many share a type, so two TextViews or two RecyclerViews
     * swapped here compile without error and wire the wrong view to a field.
     */
    public UploadHistoryBinding(LinearLayout root,
            TextView btnToggleScheduledBarcodes, TextView btnToggleScheduledPhotos,
            TextView btnToggleUploadedBarcodes, TextView btnToggleUploadedPhotos,
            LinearLayout contentScheduledBarcodes, LinearLayout contentScheduledPhotos,
            LinearLayout contentUploadedBarcodes, LinearLayout contentUploadedPhotos,
            LinearLayout headerScheduledBarcodes, LinearLayout headerScheduledPhotos,
            LinearLayout headerUploadedBarcodes, LinearLayout headerUploadedPhotos,
            ImageView imgBack,
            RecyclerView rvScheduledBarcodes, RecyclerView rvScheduledPhotos,
            RecyclerView rvUploadedBarcodes, RecyclerView rvUploadedPhotos,
            TextView layoutEmpty,
            TextView txtMoreScheduledBarcodes, TextView txtMoreScheduledPhotos,
            TextView txtMoreUploadedBarcodes, TextView txtMoreUploadedPhotos,
            TextView txtNoScheduledBarcodes, TextView txtNoScheduledPhotos,
            TextView txtNoUploadedBarcodes, TextView txtNoUploadedPhotos) {
        this.root = root;
        this.btnToggleScheduledBarcodes = btnToggleScheduledBarcodes;
        this.btnToggleScheduledPhotos = btnToggleScheduledPhotos;
        this.btnToggleUploadedBarcodes = btnToggleUploadedBarcodes;
        this.btnToggleUploadedPhotos = btnToggleUploadedPhotos;
        this.contentScheduledBarcodes = contentScheduledBarcodes;
        this.contentScheduledPhotos = contentScheduledPhotos;
        this.contentUploadedBarcodes = contentUploadedBarcodes;
        this.contentUploadedPhotos = contentUploadedPhotos;
        this.headerScheduledBarcodes = headerScheduledBarcodes;
        this.headerScheduledPhotos = headerScheduledPhotos;
        this.headerUploadedBarcodes = headerUploadedBarcodes;
        this.headerUploadedPhotos = headerUploadedPhotos;
        this.imgBack = imgBack;
        this.rvScheduledBarcodes = rvScheduledBarcodes;
        this.rvScheduledPhotos = rvScheduledPhotos;
        this.rvUploadedBarcodes = rvUploadedBarcodes;
        this.rvUploadedPhotos = rvUploadedPhotos;
        this.layoutEmpty = layoutEmpty;
        this.txtMoreScheduledBarcodes = txtMoreScheduledBarcodes;
        this.txtMoreScheduledPhotos = txtMoreScheduledPhotos;
        this.txtMoreUploadedBarcodes = txtMoreUploadedBarcodes;
        this.txtMoreUploadedPhotos = txtMoreUploadedPhotos;
        this.txtNoScheduledBarcodes = txtNoScheduledBarcodes;
        this.txtNoScheduledPhotos = txtNoScheduledPhotos;
        this.txtNoUploadedBarcodes = txtNoUploadedBarcodes;
        this.txtNoUploadedPhotos = txtNoUploadedPhotos;
    }

    @Override
    public View getRoot() {
        // getRoot returns the LinearLayout passed first, which onCreateView returns as the
        // fragment's view.
        return this.root;
    }
}
