/*
 * Holds the four views of one pending barcode upload row, found once when the holder is built so
 * that binding a row only sets text, color and image. UploadHistoryAdapter creates it for viewType
 * 1 and casts back to it when binding.
 */
package app.uploads.history;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavex.app.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Its fields match the other three holder classes; only its class tells the adapter's casts which
 * list the row belongs to.
 */
public final class PendingUploadViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView dateText;
    public final TextView statusText;
    public final ImageView iconView;

    public PendingUploadViewHolder(View view) {
        super(view);
        // A missing id makes the null check throw at once, and a view of another type fails the
        // cast.
        View title = view.findViewById(R.id.titleText);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        this.titleText = (TextView) title;
        View date = view.findViewById(R.id.dateText);
        Intrinsics.checkNotNullExpressionValue(date, "findViewById(...)");
        this.dateText = (TextView) date;
        View status = view.findViewById(R.id.statusText);
        Intrinsics.checkNotNullExpressionValue(status, "findViewById(...)");
        this.statusText = (TextView) status;
        View icon = view.findViewById(R.id.iconView);
        Intrinsics.checkNotNullExpressionValue(icon, "findViewById(...)");
        this.iconView = (ImageView) icon;
    }
}
