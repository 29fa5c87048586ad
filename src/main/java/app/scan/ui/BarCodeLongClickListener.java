/*
 * Long-press handler the adapter attaches to a row on each bind; it changes the adapter's public
 * selection state directly and calls the adapter's callbacks.
 */
package app.scan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class BarCodeLongClickListener implements View.OnLongClickListener {
    public final BarCodeAdapter adapter;
    public final BarCodeViewHolder holder;

    public BarCodeLongClickListener(BarCodeAdapter adapter, BarCodeViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    // Enters selection mode with the long-pressed item selected.
    @Override
    public final boolean onLongClick(View view) {
        BarCodeAdapter adapter = this.adapter;
        // In selection mode a long press changes nothing but is still consumed.
        if (!adapter.selectionMode) {
            adapter.selectionMode = true;
            BarCodeViewHolder holder = this.holder;
            int pos = holder.getAbsoluteAdapterPosition();
            // -1 is RecyclerView.NO_POSITION; then selectionMode stays on but nothing is selected
            // and no callback fires.
            if (pos != -1) {
                adapter.selectedPositions.clear();
                adapter.selectedPositions.add(pos);
                Function1<Object, Unit> onSelectionChanged = adapter.onSelectionChanged;
                if (onSelectionChanged != null) {
                    onSelectionChanged.invoke(Boolean.TRUE);
                }
                Function1<Object, Unit> onCountChanged = adapter.onCountChanged;
                if (onCountChanged != null) {
                    onCountChanged.invoke(adapter.selectedPositions.size());
                }
                int size = adapter.barCodes.size();
                // Every row is redrawn so all checkboxes become visible.
                adapter.notifyItemRangeChanged(0, size);
            }
        }
        return true;
    }
}
