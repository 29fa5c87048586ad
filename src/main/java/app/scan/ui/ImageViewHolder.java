package app.scan.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView removeButton;

    public ImageViewHolder(View itemView) {
        super(itemView);
        View view = itemView.findViewById(2131362132);
        this.thumbnail = (ImageView) view;
        View view2 = itemView.findViewById(2131361927);
        this.removeButton = (ImageView) view2;
    }
}
