/*
 * Handles clicks on the scanner screen's action buttons, with kind choosing the action. Kinds 0
 * and 1 select all rows or clear the selection in the fragment's barcode adapter. Kind 2 removes
 * the selected barcodes through the view model and offers an undo Snackbar. Any other kind starts
 * a saved-login check, and ScannerStateObserver kind 0 receives its answer.
 */
package app.upload;

import android.view.View;
import android.widget.LinearLayout;

import app.scan.ui.BarCodeAdapter;

import com.taltavex.app.R;
import com.taltavex.app.fragments.iScanner.IScannerFragment;

import databinding.FragmentIScannerBinding;
import com.google.android.material.snackbar.Snackbar;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class ScannerActionClickListener implements View.OnClickListener {
    public final int kind;
    public final IScannerFragment fragment;

    public ScannerActionClickListener(IScannerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    BarCodeAdapter adapter = this.fragment.adapter;
                    adapter.selectAll();
                    return;
                }
            case 1:
                {
                    BarCodeAdapter adapter = this.fragment.adapter;
                    adapter.clearSelection();
                    return;
                }
            case 2:
                {
                    IScannerFragment fragment = this.fragment;
                    BarCodeAdapter adapter = fragment.adapter;
                    // toList makes a separate list of the selected positions. Clearing the
                    // selection afterwards therefore does not empty the list already handed to
                    // removeBarcodes.
                    List positions = CollectionsKt.toList(adapter.selectedPositions);
                    if (!positions.isEmpty()) {
                        ArrayList removed = fragment.getViewModel().removeBarcodes(positions);
                        BarCodeAdapter currentAdapter = fragment.adapter;
                        currentAdapter.clearSelection();
                        FragmentIScannerBinding binding = fragment.binding;
                        String text = fragment.getString(R.string.lbl_removed_codes, removed.size());
                        Snackbar snackbar = Snackbar.make((LinearLayout) binding.root, text, Snackbar.LENGTH_LONG);
                        // The explicit 2000 ms duration replaces the LENGTH_LONG given to make.
                        snackbar.setDuration(2000);
                        // Undo hands the removed items to ScannerClickListener kind 0, which
                        // reinserts them through the view model.
                        snackbar.setAction(fragment.getString(R.string.lbl_undo), new ScannerClickListener(fragment, 0, removed));
                        snackbar.show();
                    }
                    return;
                }
            default:
                {
                    IScannerFragment fragment = this.fragment;
                    fragment.checkSavedLogin(new ScannerStateObserver(fragment, 0));
                    return;
                }
        }
    }
}
