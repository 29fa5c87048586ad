package app.upload;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.scan.ui.BarCodeAdapter;
import app.scan.ui.BarCodeViewHolder;
import app.scan.ui.ImageAdapter;
import app.scan.ui.ImageViewHolder;

import com.taltavex.app.fragments.iScanner.IScannerFragment;

import lambdas.Function1;
import recycler.AdapterObservable;
import recycler.ItemHolder;
import snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ScannerClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final Object target;
    public final Object payload;

    public ScannerClickListener(Object target, int i, Object payload) {
        caseIndex = i;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // caseIndex decides how target and payload are cast. A mismatched pairing throws
        // ClassCastException.
        switch (caseIndex) {
            case 0:
                ((IScannerFragment) this.target).getViewModel().restoreBarCodes((ArrayList) (List) this.payload);
                return;
            case 1:
                {
                    Snackbar snackbar = (Snackbar) this.target;
                    ((View.OnClickListener) this.payload).onClick(view);
                    snackbar.dispatchDismiss(1);
                    return;
                }
            case 2:
                {
                    BarCodeAdapter adapter = (BarCodeAdapter) this.target;
                    if (adapter.selectionMode) {
                        ItemHolder holder = (BarCodeViewHolder) this.payload;
                        RecyclerView recyclerView = holder.ownerRecyclerView;
                        int position;
                        // -1 means the holder is not attached to a RecyclerView, and such clicks
                        // are ignored.
                        if (recyclerView == null) {
                            position = -1;
                        } else {
                            position = recyclerView.G(holder);
                        }
                        if (position != -1) {
                            Set selected = adapter.selectedPositions;
                            // Tapping a selected position removes it; tapping any other position
                            // adds it.
                            if (selected.contains(position)) {
                                selected.remove(position);
                            } else {
                                selected.add(position);
                            }
                            boolean empty = selected.isEmpty();
                            AdapterObservable observable = adapter.observable;
                            // Deselecting the last item leaves selection mode and redraws every
                            // row. Otherwise only the tapped row is redrawn and the new count is
                            // reported.
                            if (empty) {
                                adapter.selectionMode = false;
                                Function1 onSelectionModeChanged = adapter.onSelectionModeChanged;
                                if (onSelectionModeChanged != null) {
                                    onSelectionModeChanged.invoke(Boolean.FALSE);
                                }
                                observable.notifyRangeChanged(null, 0, adapter.items.size());
                            } else {
                                Function1 onSelectionCountChanged = adapter.onSelectionCountChanged;
                                if (onSelectionCountChanged != null) {
                                    onSelectionCountChanged.invoke(selected.size());
                                }
                                observable.notifyRangeChanged(null, position, 1);
                            }
                        }
                    }
                    return;
                }
            case 3:
                {
                    Function1 onUriClick = ((ImageAdapter) this.target).onUriClick;
                    if (onUriClick != null) {
                        Uri uri = (Uri) this.payload;
                        onUriClick.invoke(uri);
                    }
                    return;
                }
            default:
                {
                    Function1 onItemPositionClick = ((ImageAdapter) this.target).onItemPositionClick;
                    if (onItemPositionClick != null) {
                        ItemHolder holder = (ImageViewHolder) this.payload;
                        RecyclerView recyclerView = holder.ownerRecyclerView;
                        // The callback receives -1 when the holder has no RecyclerView.
                        onItemPositionClick.invoke(recyclerView == null ? -1 : recyclerView.G(holder));
                    }
                    return;
                }
        }
    }
}
