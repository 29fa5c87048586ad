package app.scan.ui;

import app.upload.ScannerClickListener;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.request.ImageRequest;
import coil.size.Scale;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageAdapter extends ListAdapter<Uri, RecyclerView.ViewHolder> {
    public static final DiffUtil.ItemCallback<Uri> DIFF_CALLBACK = new DiffUtil.ItemCallback<Uri>() {
        @Override
        public boolean areItemsTheSame(Uri oldItem, Uri newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(Uri oldItem, Uri newItem) {
            return oldItem.equals(newItem);
        }
    };
    public Function1<Object, Unit> onItemClick;
    public Function1<Object, Unit> onListChanged;
    public Function1<Object, Unit> onUriClick;

    public ImageAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public final void onCurrentListChanged(List<Uri> previousList, List<Uri> currentList) {
        if (onListChanged != null) {
            onListChanged.invoke(currentList);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;

        Uri uri = getItem(position);

        ImageView view = imageHolder.thumbnail;

        // Coil's shared loader: 100 ms crossfade, fill scale, placeholder and error image 0x7f080085.
        ImageRequest request = new ImageRequest.Builder(view.getContext())
                .data(uri)
                .target(view)
                .crossfade(100)
                .scale(Scale.FILL)
                .placeholder(2131230853)
                .error(2131230853)
                .build();
        Coil.imageLoader(view.getContext()).enqueue(request);
        imageHolder.thumbnail.setOnClickListener(new ScannerClickListener((ImageAdapter)this, 3, uri));
        imageHolder.removeButton.setOnClickListener(new ScannerClickListener((ImageAdapter)this, 4, imageHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558464, parent, false);
        return new ImageViewHolder(view);
    }

    public final void submitImages(ArrayList newImages) {
        submitList(new ArrayList<Uri>(newImages));
    }
}
