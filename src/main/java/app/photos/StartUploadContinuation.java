/*
 * resolveFallbackUrl resumes through this object. invokeSuspend stores the resumed value in
 * result, sets the sign bit of label, and calls resolveFallbackUrl again with four null arguments
 * and this object.
 */
package app.photos;

import com.taltavex.app.fragments.photosfragment.PhotosViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state for resolveFallbackUrl. It keeps no locals, only the resume result and label.
 */
public final class StartUploadContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final PhotosViewModel this$0;

    public StartUploadContinuation(PhotosViewModel $receiver, Continuation continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveFallbackUrl(null, null, null, null, this);
    }
}
