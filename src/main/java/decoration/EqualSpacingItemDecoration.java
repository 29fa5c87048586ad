/*
 * Converts 8 dp to pixels once, at construction, and gives every row that gap on its left, right
 * and bottom. Only the row at adapter position 0 also gets it on top, so gaps between rows stay
 * single rather than doubled.
 */
package decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same spacing (8 dp) around every row of a list: above the first row, and to the sides and
 * below each row.
 */
public final class EqualSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public EqualSpacingItemDecoration(Context context) {
        // A null context falls back to density 1, giving 8 pixels; at density 2.75 the gap is
        // round(22.0) = 22.
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        this.spacing = Math.round(8 * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // For a view being removed, getChildAdapterPosition returns NO_POSITION (-1), so that row
        // gets no top gap.
        outRect.set(spacing, position == 0 ? spacing : 0, spacing, spacing);
    }
}
