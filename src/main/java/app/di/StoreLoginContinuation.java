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
public final class StoreLoginContinuation extends ContinuationImpl {
    public PhotoQueueStore client;
    public String token;
    public LoginResponse response;
    public Iterator iterator;
    public Object result;
    public int labelBits;
    public final UploadSyncManager repository;

    public StoreLoginContinuation(UploadSyncManager uploadSyncManager, Continuation continuation) {
        super(continuation);
        this.repository = uploadSyncManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumption, so syncPhotos reuses this frame instead of the
        // null arguments.
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.syncPhotos(null, null, null, this);
    }
}
