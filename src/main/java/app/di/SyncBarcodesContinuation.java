/*
 * Keeps syncBarcodes' state while it waits: the fields hold its locals, labelBits its resume
 * point, and result the outcome, value or failure, of the call it was waiting on. When that call
 * finishes, invokeSuspend runs syncBarcodes again on this frame, and the continuation passed to
 * the constructor, the caller's, is resumed with the final result.
 */
package app.di;

import com.taltavex.app.models.apiResponse.LoginResponse;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend frame for syncBarcodes. Its fields keep that function's locals across suspension points.
 */
public final class SyncBarcodesContinuation extends ContinuationImpl {
    public UploadStore uploadStore;
    public String token;
    public LoginResponse response;
    public Iterator iterator;
    public Object result;
    public int labelBits;
    public final UploadSyncManager syncManager;

    public SyncBarcodesContinuation(UploadSyncManager uploadSyncManager, Continuation continuation) {
        super(continuation);
        this.syncManager = uploadSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed, so syncBarcodes reuses it and ignores the null
        // arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return this.syncManager.syncBarcodes(null, null, null, this);
    }
}
