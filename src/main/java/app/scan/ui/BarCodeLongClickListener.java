package app.scan.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import g5.l_2;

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
        if (!adapter.selectionMode) {
            adapter.selectionMode = true;
            BarCodeViewHolder holder = this.holder;
            RecyclerView recyclerView = holder.r;
            int pos = recyclerView == null ? -1 : recyclerView.G(holder);
            if (pos != -1) {
                adapter.selectedPositions.clear();
                adapter.selectedPositions.add(pos);
                l_2 onSelectionChanged = adapter.onSelectionChanged;
                if (onSelectionChanged != null) {
                    onSelectionChanged.invoke(Boolean.TRUE);
                }
                l_2 onCountChanged = adapter.onCountChanged;
                if (onCountChanged != null) {
                    onCountChanged.invoke(adapter.selectedPositions.size());
                }
                int size = adapter.barCodes.size();
                adapter.a.c(null, 0, size);
            }
        }
        return true;
    }
}
