package app.upload;

import com.taltavex.app.fragments.iScanner.IScannerRepo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class ScannerUploadContinuation extends ContinuationImpl {
    public Mutex mutex;
    public int index;
    public Object resultValue;
    public int resultLabel;
    public final IScannerRepo repo;

    public ScannerUploadContinuation(IScannerRepo iScannerRepo, Continuation continuation) {
        super(continuation);
        repo = iScannerRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        resultValue = obj;
        // Stores the resumed value and sets the sign bit of resultLabel before re-entering
        // refreshLogkeySilently, which receives only this continuation.
        resultLabel |= 0x80000000;
        return repo.refreshLogkeySilently(this);
    }
}
