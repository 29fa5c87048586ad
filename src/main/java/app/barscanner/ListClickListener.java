/*
 * Click handler that gives a stored list of barcodes back to the fragment's view model through
 * reinsertBarcodes. ScannerClickListener uses it as the undo action of its deletion snackbar, and
 * action 0 and every other action value take the same path.
 */
package app.barscanner;

import android.view.View;

import com.taltavex.app.fragments.BarScannerFragment;

import java.util.ArrayList;
import java.util.List;

public final class ListClickListener implements View.OnClickListener {
    public final int action;
    public final BarScannerFragment fragment;
    public final List items;

    public ListClickListener(BarScannerFragment barScannerFragment, ArrayList items, int action) {
        this.action = action;
        this.fragment = barScannerFragment;
        // The list is kept by reference, and that same object is passed to reinsertBarcodes when
        // the click arrives.
        this.items = items;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BarScannerFragment barScannerFragment = this.fragment;
        switch (this.action) {
            case 0:
                barScannerFragment.getViewModel().reinsertBarcodes((ArrayList) this.items);
                return;
            default:
                barScannerFragment.getViewModel().reinsertBarcodes((ArrayList) this.items);
                return;
        }
    }
}
