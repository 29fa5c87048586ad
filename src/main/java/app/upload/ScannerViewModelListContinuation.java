/*
 * Continuation for ensureSession, whose fields scanResult, scanType, sourceTag and items hold
 * values across a suspension. invokeSuspend stores the resumed value and sets the sign bit of
 * resultLabel. It then re-enters ensureSession with null arguments and this continuation.
 */
package app.upload;

import com.taltavex.app.fragments.iScanner.IScannerViewModel;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ScannerViewModelListContinuation extends ContinuationImpl {
    public String scanResult;
    public String scanType;
    public String sourceTag;
    public List items;
    public Object result;
    public int resultLabel;
    public final IScannerViewModel viewModel;

    public ScannerViewModelListContinuation(IScannerViewModel iScannerViewModel, Continuation continuation) {
        super(continuation);
        viewModel = iScannerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resultLabel |= 0x80000000;
        return viewModel.ensureSession(null, null, null, null, this);
    }
}
