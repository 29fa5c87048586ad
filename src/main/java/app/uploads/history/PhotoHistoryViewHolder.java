package app.uploads.history;

import E0.v0_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltavex.app.R;

import h5.j_2;

/**
 * Views of item_upload_history for an uploaded photo row. The casts throw ClassCastException if
 * titleText, dateText or statusText is not a TextView, or iconView is not an ImageView.
 */
public final class PhotoHistoryViewHolder extends v0_2 {
    public final TextView titleText;
    public final TextView dateText;
    public final TextView statusText;
    public final ImageView iconView;

    public PhotoHistoryViewHolder(View view) {
        super(view);
        View title = view.findViewById(R.id.titleText);
        j_2.d(title, "findViewById(...)");
        this.titleText = (TextView) title;
        View date = view.findViewById(R.id.dateText);
        j_2.d(date, "findViewById(...)");
        this.dateText = (TextView) date;
        View status = view.findViewById(R.id.statusText);
        j_2.d(status, "findViewById(...)");
        this.statusText = (TextView) status;
        View icon = view.findViewById(R.id.iconView);
        j_2.d(icon, "findViewById(...)");
        this.iconView = (ImageView) icon;
    }
}
