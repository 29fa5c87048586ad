/*
 * Continuation for resolveBarcode, whose three string fields hold values across a suspension.
 * invokeSuspend stores the resumed value and sets the sign bit of resultLabel. It then calls
 * resolveBarcode again with null arguments and this continuation.
 */
package app.upload;

import com.taltavex.app.fragments.iScanner.IScannerViewModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ScannerViewModelLoadContinuation extends ContinuationImpl {
    public String scanResult;
    public String scanType;
    public String sourceTag;
    public Object result;
    public int resultLabel;
    public final IScannerViewModel viewModel;

    public ScannerViewModelLoadContinuation(IScannerViewModel iScannerViewModel, Continuation continuation) {
        super(continuation);
        viewModel = iScannerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resultLabel |= 0x80000000;
        return viewModel.resolveBarcode(null, null, null, this);
    }
}
