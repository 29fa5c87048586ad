/*
 * Holds syncPhotos' progress between suspensions: photoStore, token, response and iterator keep
 * its place in the iteration, labelBits records the suspension point it stopped at, and the
 * caller's continuation given at construction receives the final result.
 */
package app.di;

import com.taltavex.app.models.apiResponse.LoginResponse;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.queue.PhotoQueueStore;

/**
 * Suspend frame for syncPhotos. Its fields keep the token, login response and iterator alive
 * across suspension points.
 */
public final class SyncPhotosContinuation extends ContinuationImpl {
    public PhotoQueueStore photoStore;
    public String token;
    public LoginResponse response;
    public Iterator iterator;
    public Object result;
    public int labelBits;
    public final UploadSyncManager syncManager;

    public SyncPhotosContinuation(UploadSyncManager uploadSyncManager, Continuation continuation) {
        super(continuation);
        this.syncManager = uploadSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result is stored first, so syncPhotos can read what the awaited call returned, or how it
        // failed, as soon as it resumes.
        this.result = obj;
        // Setting the sign bit marks a resumption, so syncPhotos reuses this frame instead of the
        // null arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return this.syncManager.syncPhotos(null, null, null, this);
    }
}
