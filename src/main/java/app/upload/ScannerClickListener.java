/*
 * Shared click handler for the scanner's adapters and Snackbars, where kind picks which target and
 * payload types are expected. Kind 0 reinserts removed barcodes. Kind 1 forwards a click to
 * another listener and then dismisses a Snackbar. Kind 2 toggles a barcode row's selection, kind 3
 * passes an image Uri to a callback, and any other kind passes an image row's position.
 */
package app.upload;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.scan.ui.BarCodeAdapter;
import app.scan.ui.BarCodeViewHolder;
import app.scan.ui.ImageAdapter;
import app.scan.ui.ImageViewHolder;

import com.taltavex.app.fragments.iScanner.IScannerFragment;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Set;

public final class ScannerClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ScannerClickListener(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // kind decides how target and payload are cast. A mismatched pairing throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((IScannerFragment) this.target).getViewModel().reinsertBarcodes((ArrayList) this.payload);
                return;
            case 1:
                {
                    Snackbar snackbar = (Snackbar) this.target;
                    ((View.OnClickListener) this.payload).onClick(view);
                    // The wrapped listener runs first, so it acts while the Snackbar is still
                    // shown.
                    snackbar.dismiss();
                    return;
                }
            case 2:
                {
                    BarCodeAdapter adapter = (BarCodeAdapter) this.target;
                    // Row clicks change the selection only while the adapter is in selection mode.
                    // In any other mode this handler does nothing.
                    if (adapter.selectionMode) {
                        BarCodeViewHolder holder = (BarCodeViewHolder) this.payload;
                        // NO_POSITION means the holder is not attached to a RecyclerView, and such clicks
                        // are ignored.
                        int position = holder.getAbsoluteAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            Set selected = adapter.selectedPositions;
                            // Toggles the clicked row: a selected row is deselected and an
                            // unselected one is selected. Example: with {2, 5} selected, a click
                            // on row 5 leaves {2}.
                            if (selected.contains(position)) {
                                selected.remove(position);
                            } else {
                                selected.add(position);
                            }
                            boolean empty = selected.isEmpty();
                            // Deselecting the last row leaves selection mode, reports false to
                            // onSelectionChanged and redraws rows 0 through barCodes.size() - 1.
                            // Otherwise only the count callback is told the new size, and only the
                            // clicked row is redrawn.
                            if (empty) {
                                adapter.selectionMode = false;
                                Function1 onSelectionModeChanged = adapter.onSelectionChanged;
                                if (onSelectionModeChanged != null) {
                                    onSelectionModeChanged.invoke(Boolean.FALSE);
                                }
                                adapter.notifyItemRangeChanged(0, adapter.barCodes.size());
                            } else {
                                Function1 onSelectionCountChanged = adapter.onCountChanged;
                                if (onSelectionCountChanged != null) {
                                    onSelectionCountChanged.invoke(selected.size());
                                }
                                adapter.notifyItemRangeChanged(position, 1);
                            }
                        }
                    }
                    return;
                }
            case 3:
                {
                    Function1 onUriClick = ((ImageAdapter) this.target).onUriClick;
                    // Both image callbacks are optional. When a callback is null, the click does
                    // nothing.
                    if (onUriClick != null) {
                        Uri uri = (Uri) this.payload;
                        onUriClick.invoke(uri);
                    }
                    return;
                }
            default:
                {
                    Function1 onItemPositionClick = ((ImageAdapter) this.target).onItemClick;
                    if (onItemPositionClick != null) {
                        ImageViewHolder holder = (ImageViewHolder) this.payload;
                        onItemPositionClick.invoke(holder.getAbsoluteAdapterPosition());
                    }
                    return;
                }
        }
    }
}
