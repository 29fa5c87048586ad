/*
 * Binds one of four upload lists to the rows of a RecyclerView. The list kind is fixed by the
 * viewType given at construction, not chosen per item, so each adapter instance shows one kind of
 * row. onCreateViewHolder inflates the shared row layout and wraps it in the holder class for that
 * viewType. onBindViewHolder casts the holder and the item at the position back to the matching
 * types and fills in title, date, status text, status color and icon. Dates, status labels and
 * colors all come from the fragment's static helpers, so the four lists format them alike.
 */
package app.uploads.history;

import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taltavex.app.R;
import com.taltavex.app.fragments.uploads.UploadHistoryFragment;
import com.taltavex.app.models.PendingPhotoUpload;
import com.taltavex.app.models.PendingUpload;
import com.taltavex.app.models.UploadHistoryEntry;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * Adapter for the upload history lists. The view type selects the list:
 * 0 uploaded barcodes, 1 pending barcode uploads, 2 uploaded photos, other values pending photo uploads.
 */
public final class UploadHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Must match the element type of items: UploadHistoryEntry for 0 and 2, PendingUpload for 1,
     * and PendingPhotoUpload for anything else. A mismatch fails with ClassCastException in onBindViewHolder, not
     * at construction.
     */
    public final int viewType;

    /**
     * The adapter keeps this list reference and reads it on every count and bind, so later changes
     * to the list show up on the next count or bind of a row.
     */
    public final List items;
    /**
     * Supplies getString for the photo titles and is passed to the static timestamp and status
     * helpers.
     */
    public final UploadHistoryFragment fragment;

    /** Variant that does not check the items for null. */
    public UploadHistoryAdapter(UploadHistoryFragment fragment, List items, int viewType, boolean skipItemsCheck) {
        // Sets the same fields as the three-argument constructor but does not check items for
        // null.
        this.viewType = viewType;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Every case falls through to the same return, so the count is items.size() for any
        // viewType, and an empty list gives no rows.
        switch (this.viewType) {
            case 0:
            case 1:
            case 2:
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holds the formatted date in the two barcode branches; the photo branches use their own
        // locals.
        String date;
        // The viewHolder cast relies on onCreateViewHolder having built the holder for the same viewType. Both
        // switches must cover the same cases.
        switch (this.viewType) {
            case 0:
                BarcodeHistoryViewHolder barcodeHistoryViewHolder = (BarcodeHistoryViewHolder) viewHolder;
                UploadHistoryEntry uploadHistoryEntry = (UploadHistoryEntry) this.items.get(position);
                // Splits on commas with no limit. For "A,B,C,D,E" this gives five parts; take
                // keeps "A", "B" and "C", joined as "A, B, C", and more is 2, so the title becomes
                // "A, B, C +2".
                List barcodes = StringsKt.split(uploadHistoryEntry.getBarcode(), new String[]{","}, false, 0);
                // Show the first three barcodes and the count of the rest
                String title = CollectionsKt.joinToString(CollectionsKt.take(barcodes, 3), ", ", "", "", -1, "...", null);
                // This is negative or zero for three or fewer barcodes, and only a positive value
                // adds the "+n" suffix. For "A,B", more is -1 and the title stays "A, B".
                int more = barcodes.size() - 3;
                if (more > 0) {
                    title = title + " +" + more;
                }
                barcodeHistoryViewHolder.titleText.setText(title);
                long timestamp = uploadHistoryEntry.getTimestamp();
                UploadHistoryFragment uploadHistoryFragment = this.fragment;
                // The helpers are static and take the fragment as their first argument, so the
                // fragment is passed explicitly here.
                date = UploadHistoryFragment.formatTimestamp(uploadHistoryFragment, timestamp);
                barcodeHistoryViewHolder.dateText.setText(date);
                // The label and the color both come from the same status value, so text and color
                // always agree for a row.
                barcodeHistoryViewHolder.statusText.setText(UploadHistoryFragment.statusLabel(uploadHistoryFragment, uploadHistoryEntry.getStatus()));
                barcodeHistoryViewHolder.statusText.setTextColor(UploadHistoryFragment.statusColor(uploadHistoryFragment, uploadHistoryEntry.getStatus()));
                // Barcode rows use the record icon and photo rows the photo icon; all four kinds
                // share one layout.
                barcodeHistoryViewHolder.iconView.setImageResource(R.drawable.ic_record);
                break;
            case 1:
                PendingUploadViewHolder pendingUploadViewHolder = (PendingUploadViewHolder) viewHolder;
                PendingUpload pendingUpload = (PendingUpload) this.items.get(position);
                // Same title rule as uploaded barcodes, but the comma-separated text comes from
                // getBarcodeList.
                List pendingBarcodes = StringsKt.split(pendingUpload.getBarcodeList(), new String[]{","}, false, 0);
                String pendingTitle = CollectionsKt.joinToString(CollectionsKt.take(pendingBarcodes, 3), ", ", "", "", -1, "...", null);
                int pendingMore = pendingBarcodes.size() - 3;
                if (pendingMore > 0) {
                    pendingTitle = pendingTitle + " +" + pendingMore;
                }
                pendingUploadViewHolder.titleText.setText(pendingTitle);
                long timestamp2 = pendingUpload.getTimestamp();
                UploadHistoryFragment uploadHistoryFragment2 = this.fragment;
                date = UploadHistoryFragment.formatTimestamp(uploadHistoryFragment2, timestamp2);
                pendingUploadViewHolder.dateText.setText(date);
                pendingUploadViewHolder.statusText.setText(UploadHistoryFragment.statusLabel(uploadHistoryFragment2, pendingUpload.getStatus()));
                pendingUploadViewHolder.statusText.setTextColor(UploadHistoryFragment.statusColor(uploadHistoryFragment2, pendingUpload.getStatus()));
                pendingUploadViewHolder.iconView.setImageResource(R.drawable.ic_record);
                break;
            case 2:
                PhotoHistoryViewHolder photoHistoryViewHolder = (PhotoHistoryViewHolder) viewHolder;
                UploadHistoryEntry uploadHistoryEntry2 = (UploadHistoryEntry) this.items.get(position);
                // The title is a formatted string resource filled with the barcode and a count.
                // For uploaded photos the count comes from getPhotoCount.
                String photoTitle = this.fragment.getString(R.string.photo_history_photos_for, uploadHistoryEntry2.getBarcode(), Integer.valueOf(uploadHistoryEntry2.getPhotoCount()));
                photoHistoryViewHolder.titleText.setText(photoTitle);
                String photoDate = UploadHistoryFragment.formatTimestamp(this.fragment, uploadHistoryEntry2.getTimestamp());
                photoHistoryViewHolder.dateText.setText(photoDate);
                photoHistoryViewHolder.statusText.setText(UploadHistoryFragment.statusLabel(this.fragment, uploadHistoryEntry2.getStatus()));
                photoHistoryViewHolder.statusText.setTextColor(UploadHistoryFragment.statusColor(this.fragment, uploadHistoryEntry2.getStatus()));
                photoHistoryViewHolder.iconView.setImageResource(R.drawable.ic_photo);
                break;
            default:
                PendingPhotoViewHolder pendingPhotoViewHolder = (PendingPhotoViewHolder) viewHolder;
                PendingPhotoUpload pendingPhotoUpload = (PendingPhotoUpload) this.items.get(position);
                // For pending photos the count is the number of file paths still waiting, not a
                // stored count.
                String pendingPhotoTitle = this.fragment.getString(R.string.photo_history_photos_for, pendingPhotoUpload.getBarcode(), Integer.valueOf(pendingPhotoUpload.getFilePaths().size()));
                pendingPhotoViewHolder.titleText.setText(pendingPhotoTitle);
                String pendingPhotoDate = UploadHistoryFragment.formatTimestamp(this.fragment, pendingPhotoUpload.getTimestamp());
                pendingPhotoViewHolder.dateText.setText(pendingPhotoDate);
                pendingPhotoViewHolder.statusText.setText(UploadHistoryFragment.statusLabel(this.fragment, pendingPhotoUpload.getStatus()));
                pendingPhotoViewHolder.statusText.setTextColor(UploadHistoryFragment.statusColor(this.fragment, pendingPhotoUpload.getStatus()));
                pendingPhotoViewHolder.iconView.setImageResource(R.drawable.ic_photo);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Switches on the viewType field; the type argument RecyclerView passes in is not read.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // attachToRoot is false because RecyclerView attaches the row itself; passing the
                // parent still gives the row its layout params.
                View barcodeItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upload_history, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(barcodeItemView, "inflate(...)");
                return new BarcodeHistoryViewHolder(barcodeItemView);
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View pendingItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upload_history, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(pendingItemView, "inflate(...)");
                return new PendingUploadViewHolder(pendingItemView);
            case 2:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View photoItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upload_history, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(photoItemView, "inflate(...)");
                return new PhotoHistoryViewHolder(photoItemView);
            // Any viewType outside 0 to 2 builds a PendingPhotoViewHolder, matching the default
            // branch of onBindViewHolder.
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View pendingPhotoItemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_upload_history, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(pendingPhotoItemView, "inflate(...)");
                return new PendingPhotoViewHolder(pendingPhotoItemView);
        }
    }

    /**
     * This is the constructor HistoryAdapterFactory uses, with viewType 0 or 2.
     */
    public UploadHistoryAdapter(UploadHistoryFragment fragment, List items, int viewType) {
        this.viewType = viewType;
        // A null items list throws here, after viewType has been set and before fragment and items
        // are assigned.
        Intrinsics.checkNotNullParameter(items, "items");
        this.fragment = fragment;
        this.items = items;
    }
}
