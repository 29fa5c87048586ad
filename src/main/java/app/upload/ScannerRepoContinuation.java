package app.upload;

import com.taltavex.app.fragments.iScanner.IScannerRepo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ScannerRepoContinuation extends ContinuationImpl {
    public Object result;
    public int resultLabel;
    public final IScannerRepo repo;

    public ScannerRepoContinuation(IScannerRepo iScannerRepo, Continuation continuation) {
        super(continuation);
        repo = iScannerRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Stores the resumed value and sets the sign bit of resultLabel before re-entering
        // checkLogkey with this continuation.
        resultLabel |= 0x80000000;
        return repo.checkLogkey(null, this);
    }
}
