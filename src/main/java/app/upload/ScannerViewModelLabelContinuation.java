/*
 * Continuation for the view model's resolveBaseUrl suspend function. On resumption it stores the
 * resumed value, sets the sign bit of resultLabel, and calls resolveBaseUrl again with null
 * arguments and itself.
 */
package app.upload;

import com.taltavex.app.fragments.iScanner.IScannerViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ScannerViewModelLabelContinuation extends ContinuationImpl {
    public Object result;
    public int resultLabel;
    public final IScannerViewModel viewModel;

    public ScannerViewModelLabelContinuation(IScannerViewModel iScannerViewModel, Continuation continuation) {
        super(continuation);
        viewModel = iScannerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resultLabel |= 0x80000000;
        return viewModel.resolveBaseUrl(null, null, null, this);
    }
}
