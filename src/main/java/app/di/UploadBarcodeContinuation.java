/*
 * Remembers uploadBarcode's upload and store while it waits on a call; result receives that call's
 * value or failure. invokeSuspend re-enters uploadBarcode with this frame, and whatever
 * uploadBarcode finally returns goes back to the caller's continuation given at construction.
 */
package app.di;

import com.taltavex.app.models.PendingUpload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend frame for uploadBarcode, holding the upload and store between suspensions.
 */
public final class UploadBarcodeContinuation extends ContinuationImpl {
    public PendingUpload upload;
    public UploadStore uploadStore;
    public Object result;
    public int labelBits;
    public final UploadSyncManager syncManager;

    public UploadBarcodeContinuation(UploadSyncManager uploadSyncManager, Continuation continuation) {
        super(continuation);
        this.syncManager = uploadSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit makes uploadBarcode resume with this frame rather than use the null
        // arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return this.syncManager.uploadBarcode(null, null, null, null, this);
    }
}
