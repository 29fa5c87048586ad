/*
 * Observer callbacks that keep the scanner fragment's views in step with its state, with kind
 * picking the input. Kind 0 handles the saved-login answer, kind 1 shows or hides the selection
 * bar, and kind 2 shows the selected count. Kind 3 reacts to the upload state, and any other kind
 * redraws the barcode list from a new IScanner. Each kind reads the fragment's binding or view
 * model, and the last kind also updates its adapter.
 */
package app.upload;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.barscanner.ScannerTaskCallback;
import app.scan.ui.BarCodeAdapter;
import app.scan.ui.BarCodeDiffCallback;

import com.google.android.material.button.MaterialButton;
import com.taltavex.app.R;
import com.taltavex.app.fragments.iScanner.IScannerFragment;
import com.taltavex.app.models.BarCode;
import com.taltavex.app.models.IScanner;

import databinding.FragmentIScannerBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import tasks.DeferredTask;

import java.util.ArrayList;

public final class ScannerStateObserver implements Function1 {
    public final int kind;
    public final IScannerFragment fragment;

    public ScannerStateObserver(IScannerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        // One class serves five inputs, and the type of value depends on kind: Boolean,
        // Boolean, Integer, ScanState, then IScanner.
        switch (kind) {
            case 0:
                {
                    // value is unboxed here, so a null Boolean would throw NullPointerException.
                    boolean loggedIn = (Boolean) value;
                    IScannerFragment fragment = this.fragment;
                    // Without login, the logout confirmation gets ScanResetAction kind 1, which
                    // goes to the login screen.
                    if (!loggedIn) {
                        fragment.showLogoutConfirm(new ScanResetAction(fragment, 1));
                    } else {
                        // When logged in, the count dialog appears only if the current scanner
                        // list has items. A null scanner or an empty list does nothing.
                        IScanner scanner = (IScanner) fragment.getViewModel().scannerState.getValue();
                        if (scanner != null && !scanner.getList().isEmpty()) {
                            fragment.showItemsCountWithTitle(scanner.getList().size(), new ScannerTaskCallback(fragment, 1, scanner));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    boolean selecting = (Boolean) value;
                    FragmentIScannerBinding binding = this.fragment.binding;
                    // GONE, unlike INVISIBLE, also frees the bar's layout space when selection
                    // ends.
                    int visibility = selecting ? View.VISIBLE : View.GONE;
                    ((LinearLayout) binding.layoutSelection).setVisibility(visibility);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Integer count = (Integer) value;
                    IScannerFragment fragment = this.fragment;
                    FragmentIScannerBinding binding = fragment.binding;
                    String text = fragment.getString(R.string.lbl_selected_count, count);
                    ((TextView) binding.txtSelectedCount).setText(text);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ScanState state = (ScanState) value;
                    // While uploading, the progress layout shows and the upload button is hidden.
                    // In any other state the button shows only if the scanner list has items, and
                    // it stays hidden if the scanner value is null.
                    boolean uploading = state == ScanState.UPLOADING;
                    IScannerFragment fragment = this.fragment;
                    FragmentIScannerBinding binding = fragment.binding;
                    // buttonVisibility starts as GONE, so the upload button stays hidden unless
                    // the branch below finds items.
                    int buttonVisibility = View.GONE;
                    int progressVisibility = uploading ? View.VISIBLE : View.GONE;
                    ((LinearLayout) binding.layoutUploading).setVisibility(progressVisibility);
                    FragmentIScannerBinding currentBinding = fragment.binding;
                    if (!uploading) {
                        IScanner scanner = (IScanner) fragment.getViewModel().scannerState.getValue();
                        if (scanner != null) {
                            buttonVisibility = scanner.getList().isEmpty() ? View.GONE : View.VISIBLE;
                        }
                    }
                    ((MaterialButton) currentBinding.btnUpload).setVisibility(buttonVisibility);
                    return Unit.INSTANCE;
                }
            default:
                {
                    IScanner scanner = (IScanner) value;
                    boolean empty = scanner.getList().isEmpty();
                    IScannerFragment fragment = this.fragment;
                    if (empty) {
                        ((RecyclerView) fragment.binding.recyclerBarcodes).setVisibility(View.GONE);
                        ((TextView) fragment.binding.txtScanListEmpty).setVisibility(View.VISIBLE);
                        ((MaterialButton) fragment.binding.btnUpload).setVisibility(View.GONE);
                    } else {
                        ((RecyclerView) fragment.binding.recyclerBarcodes).setVisibility(View.VISIBLE);
                        ((TextView) fragment.binding.txtScanListEmpty).setVisibility(View.GONE);
                        ((MaterialButton) fragment.binding.btnUpload).setVisibility(View.VISIBLE);
                    }
                    BarCodeAdapter adapter = fragment.adapter;
                    ArrayList<BarCode> list = scanner.getList();
                    // The diff callback gets the adapter rather than a copy of its old list, and
                    // calculateDiff runs at once. For that reason barCodes is replaced only after
                    // the diff and before dispatchUpdatesTo notifies the adapter.
                    DiffUtil.DiffResult outcome = DiffUtil.calculateDiff(new BarCodeDiffCallback(adapter, list));
                    adapter.barCodes = list;
                    outcome.dispatchUpdatesTo(adapter);
                    FragmentIScannerBinding binding = fragment.binding;
                    // The total label is rewritten on every list change, including a change to
                    // zero items.
                    String text = fragment.getString(R.string.fmt_total_barcodes, scanner.getList().size());
                    ((TextView) binding.txtTotalCount).setText(text);
                    if (!scanner.getList().isEmpty()) {
                        // A non-empty list queues DeferredTask kind 4 on the recycler, so the task
                        // runs on a later turn of the UI thread rather than inside this callback.
                        // An empty list queues nothing.
                        DeferredTask task = new DeferredTask(fragment, 4, scanner);
                        ((RecyclerView) fragment.binding.recyclerBarcodes).post(task);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
