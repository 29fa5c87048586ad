package app.scan.ui;

import com.taltavex.app.R;

import app.upload.ScannerClickListener;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.size.Scale;
import coil.target.ImageViewTarget;
import coil.transition.CrossfadeTransition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Photo thumbnail grid: a list of Uris, each loaded by Coil with a remove button. onUriClick gets
 * the Uri of a tapped thumbnail, onItemClick the position of a tapped remove button.
 */
public final class ImageAdapter extends ListAdapter<Uri, ImageViewHolder> {
    public static final DiffUtil.ItemCallback<Uri> DIFF_CALLBACK = new DiffUtil.ItemCallback<Uri>() {
        @Override
        public boolean areItemsTheSame(@NonNull Uri oldItem, @NonNull Uri newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Uri oldItem, @NonNull Uri newItem) {
            return oldItem.equals(newItem);
        }
    };
    public Function1<Object, Unit> onItemClick;
    public Function1<Object, Unit> onListChanged;
    public Function1<Object, Unit> onUriClick;

    public ImageAdapter() {
        // List diffing runs on ListAdapter's shared background pool.
        super(DIFF_CALLBACK);
    }

    @Override
    public final void onBindViewHolder(ImageViewHolder holder, int position) {
        ImageViewHolder imageHolder = holder;

        Uri uri = getItem(position);

        ImageView view = imageHolder.thumbnail;

        Context context = view.getContext();
        // The app-wide loader, created on first use.
        ImageLoader app = Coil.imageLoader(context);

        ImageRequest request = new ImageRequest.Builder(view.getContext())
                .data(uri)
                .target(new ImageViewTarget(view))
                .transitionFactory(new CrossfadeTransition.Factory(100))
                .scale(Scale.FILL)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .build();

        app.enqueue(request);
        imageHolder.thumbnail.setOnClickListener(new ScannerClickListener((ImageAdapter)this, 3, uri));
        imageHolder.removeButton.setOnClickListener(new ScannerClickListener((ImageAdapter)this, 4, imageHolder));
    }

    @Override
    public final ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public final void onCurrentListChanged(@NonNull List<Uri> previousList, @NonNull List<Uri> currentList) {
        if (onListChanged != null) {
            onListChanged.invoke(currentList);
        }
    }

    public final void submitImages(ArrayList newImages) {
        // A copy, so that later changes to the caller's list reach the grid only through the next
        // submit.
        submitList(new ArrayList<Uri>(newImages));
    }
}
