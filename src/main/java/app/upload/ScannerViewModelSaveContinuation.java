/*
 * Continuation for uploadPhotos, whose fields scanResult, scanType, sourceTag and items hold
 * values across a suspension. On resumption it records the resumed value and sets the sign bit of
 * resultLabel. It then re-enters uploadPhotos with null arguments and itself.
 */
package app.upload;

import com.taltavex.app.fragments.iScanner.IScannerViewModel;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ScannerViewModelSaveContinuation extends ContinuationImpl {
    public String scanResult;
    public String scanType;
    public String sourceTag;
    public List items;
    public Object result;
    public int resultLabel;
    public final IScannerViewModel viewModel;

    public ScannerViewModelSaveContinuation(IScannerViewModel iScannerViewModel, Continuation continuation) {
        super(continuation);
        viewModel = iScannerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        resultLabel |= 0x80000000;
        return viewModel.uploadPhotos(null, null, null, null, this);
    }
}
