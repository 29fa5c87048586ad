/*
 * Looks up a photo row's thumbnail and remove button once, when the holder is created, so each
 * bind reuses them.
 */
package app.scan.ui;

import com.taltavex.app.R;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView removeButton;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // findViewById gives null for an id missing from the layout, leaving that field null.
        View thumbnailView = itemView.findViewById(R.id.imgThumbnail);
        this.thumbnail = (ImageView) thumbnailView;
        View removeView = itemView.findViewById(R.id.btnDeletePhoto);
        this.removeButton = (ImageView) removeView;
    }
}
