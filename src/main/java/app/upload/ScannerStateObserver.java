package app.upload;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.barscanner.FragmentCallback;
import app.scan.ui.BarCodeAdapter;
import app.scan.ui.BarCodeDiffCallback;

import com.google.android.material.button.MaterialButton;
import com.taltavex.app.fragments.iScanner.IScannerFragment;
import com.taltavex.app.models.BarCode;
import com.taltavex.app.models.IScanner;

import bindings.PhotosBinding;
import callbacks.AdapterUpdateCallback;
import lambdas.Function1;
import recycler.DiffCalculator;
import recycler.DiffOutcome;
import runtime.Unit;
import tasks.DeferredTask;

import java.util.ArrayList;

public final class ScannerStateObserver implements Function1 {
    public final int caseIndex;
    public final IScannerFragment fragment;

    public ScannerStateObserver(IScannerFragment fragment, int i) {
        caseIndex = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // One class serves five inputs, and the type of obj depends on caseIndex: Boolean,
        // Boolean, Integer, ScanState, then IScanner.
        switch (caseIndex) {
            case 0:
                {
                    boolean loggedIn = (Boolean) obj;
                    IScannerFragment fragment = this.fragment;
                    // Without login, the login prompt gets ScanResetAction index 1, which
                    // navigates to a fixed destination.
                    if (!loggedIn) {
                        fragment.promptLogin(new ScanResetAction(fragment, 1));
                    } else {
                        IScanner scanner = (IScanner) fragment.getViewModel().scanner.getValue();
                        // Upload is offered only for a non-empty list. The callback gets the
                        // scanner read here.
                        if (scanner != null && !scanner.getList().isEmpty()) {
                            fragment.confirmUpload(scanner.getList().size(), new FragmentCallback(fragment, 1, scanner));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    boolean selecting = (Boolean) obj;
                    PhotosBinding binding = this.fragment.binding;
                    // 0 is View.VISIBLE and 8 is View.GONE.
                    int visibility = selecting ? 0 : 8;
                    ((LinearLayout) binding.selectionBar).setVisibility(visibility);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Integer count = (Integer) obj;
                    IScannerFragment fragment = this.fragment;
                    PhotosBinding binding = fragment.binding;
                    String text = fragment.p(new Object[]{count}, 2131951971);
                    ((TextView) binding.selectedCountText).setText(text);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ScanState state = (ScanState) obj;
                    boolean uploading = state == ScanState.UPLOADING;
                    IScannerFragment fragment = this.fragment;
                    PhotosBinding binding = fragment.binding;
                    // The upload button stays hidden while uploading, when there is no scanner, or
                    // when its list is empty.
                    int buttonVisibility = 8;
                    int progressVisibility = uploading ? 0 : 8;
                    ((LinearLayout) binding.uploadingLayout).setVisibility(progressVisibility);
                    PhotosBinding currentBinding = fragment.binding;
                    if (!uploading) {
                        IScanner scanner = (IScanner) fragment.getViewModel().scanner.getValue();
                        if (scanner != null) {
                            buttonVisibility = scanner.getList().isEmpty() ? 8 : 0;
                        }
                    }
                    ((MaterialButton) currentBinding.uploadButton).setVisibility(buttonVisibility);
                    return Unit.INSTANCE;
                }
            default:
                {
                    IScanner scanner = (IScanner) obj;
                    boolean empty = scanner.getList().isEmpty();
                    IScannerFragment fragment = this.fragment;
                    if (empty) {
                        ((RecyclerView) fragment.binding.recyclerView).setVisibility(8);
                        ((TextView) fragment.binding.emptyText).setVisibility(0);
                        ((MaterialButton) fragment.binding.uploadButton).setVisibility(8);
                    } else {
                        ((RecyclerView) fragment.binding.recyclerView).setVisibility(0);
                        ((TextView) fragment.binding.emptyText).setVisibility(8);
                        ((MaterialButton) fragment.binding.uploadButton).setVisibility(0);
                    }
                    BarCodeAdapter adapter = fragment.adapter;
                    ArrayList<BarCode> list = scanner.getList();
                    // The diff callback is built before adapter.items is replaced, and its result
                    // is dispatched after, so the updates describe old to new.
                    DiffOutcome outcome = DiffCalculator.calculate(new BarCodeDiffCallback(adapter, list));
                    adapter.items = list;
                    outcome.dispatchTo(new AdapterUpdateCallback(6, adapter));
                    PhotosBinding binding = fragment.binding;
                    String text = fragment.p(new Object[]{scanner.getList().size()}, 2131951774);
                    ((TextView) binding.totalCountText).setText(text);
                    // Posted so it runs after this callback returns, with the new items already
                    // set. It is skipped for an empty list.
                    if (!scanner.getList().isEmpty()) {
                        DeferredTask task = new DeferredTask(fragment, 4, scanner);
                        ((RecyclerView) fragment.binding.recyclerView).post(task);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
