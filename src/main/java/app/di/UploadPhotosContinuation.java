/*
 * Remembers uploadPhotos' pending upload and queue store while it waits. On resumption
 * invokeSuspend stores the awaited call's outcome in result and re-enters uploadPhotos with this
 * frame; if that call suspends again, this same frame is reused, and the final result goes to the
 * caller's continuation.
 */
package app.di;

import com.taltavex.app.models.PendingPhotoUpload;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.queue.PhotoQueueStore;

/**
 * Suspend frame for uploadPhotos, holding the pending photo upload and the queue store between
 * suspensions.
 */
public final class UploadPhotosContinuation extends ContinuationImpl {
    public PendingPhotoUpload photoUpload;
    public PhotoQueueStore photoStore;
    public Object result;
    public int labelBits;
    public final UploadSyncManager syncManager;

    public UploadPhotosContinuation(UploadSyncManager uploadSyncManager, Continuation continuation) {
        super(continuation);
        this.syncManager = uploadSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells uploadPhotos to resume from this frame and not to read its null
        // arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return this.syncManager.uploadPhotos(null, null, null, null, this);
    }
}
