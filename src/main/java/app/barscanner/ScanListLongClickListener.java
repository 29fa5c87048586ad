/*
 * Long-click handler that removes the most recently scanned barcode and offers an undo. It acts
 * only when statusText has text and the scanned list is non-empty. Removal goes through
 * IScannerViewModel.removeBarcodes, and the removed items are handed to a ListClickListener bound
 * to the Snackbar's undo action.
 */
package app.barscanner;

import databinding.FragmentBarScannerBinding;

import android.view.View;

import com.taltavex.app.R;
import com.taltavex.app.fragments.BarScannerFragment;
import com.taltavex.app.fragments.iScanner.IScannerViewModel;
import com.taltavex.app.models.IScanner;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.snackbar.Snackbar;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class ScanListLongClickListener implements View.OnLongClickListener {
    public final BarScannerFragment fragment;

    public ScanListLongClickListener(BarScannerFragment barScannerFragment) {
        this.fragment = barScannerFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        BarScannerFragment barScannerFragment = this.fragment;
        // With empty status text nothing is removed, yet the click is still consumed.
        if (barScannerFragment.binding.statusText.getText().length() > 0) {
            IScanner iScanner = (IScanner) barScannerFragment.getViewModel().scannerState.getValue();
            // A null scanner state or a null list counts as empty.
            List list = iScanner == null ? null : iScanner.getList();
            if (list == null) {
                list = EmptyList.INSTANCE;
            }
            if (!list.isEmpty()) {
                // Remove the most recently scanned barcode
                IScannerViewModel viewModel = barScannerFragment.getViewModel();
                // The index is the last position; for example, a list of 5 gives listOf(4).
                ArrayList removedItems = viewModel.removeBarcodes(CollectionsKt.listOf(list.size() - 1));
                // No Snackbar appears when removeBarcodes returns nothing.
                if (!removedItems.isEmpty()) {
                    FragmentBarScannerBinding binding = barScannerFragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Snackbar snackbar = Snackbar.make(binding.root, barScannerFragment.getString(R.string.msg_removed_barcode, Integer.valueOf(removedItems.size())), 0);
                    // Duration in milliseconds, replacing the length passed to make.
                    snackbar.setDuration(2000);
                    snackbar.setAction(barScannerFragment.getString(R.string.btn_undo), new ListClickListener(barScannerFragment, removedItems, 0));
                    snackbar.show();
                }
            }
        }
        // Returning true marks the long click as handled in every case.
        return true;
    }
}
