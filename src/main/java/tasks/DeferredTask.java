/*
 * Scrolls the fragment's barcode list to its last row when run. The row comes from the scanner's
 * list size at the moment the task runs, not when it was built, so codes added after posting are
 * counted.
 */
package tasks;

import androidx.recyclerview.widget.RecyclerView;

import com.taltavex.app.fragments.iScanner.IScannerFragment;
import com.taltavex.app.models.IScanner;

/**
 * Runnable the compiler made from a lambda that IScannerFragment posts to its list after a new
 * scanned list is shown (kind 4): the list scrolls to its newest row, the last one.
 */
public final class DeferredTask implements Runnable {
    public final IScannerFragment fragment;
    public final int kind;
    public final IScanner scanner;

    public DeferredTask(IScannerFragment fragment, int kind, IScanner scanner) {
        this.fragment = fragment;
        this.kind = kind;
        this.scanner = scanner;
    }

    /**
     * The position is size - 1: three scanned codes scroll to row 2.
     */
    @Override
    public void run() {
        ((RecyclerView) fragment.binding.recyclerBarcodes).scrollToPosition(scanner.getList().size() - 1);
    }
}
