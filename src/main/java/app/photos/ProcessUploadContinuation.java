package app.photos;

import com.taltavex.app.fragments.photosfragment.PhotosViewModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state for resolveLogKey: three strings and a list kept across a suspension point, plus
 * the resume result.
 */
public final class ProcessUploadContinuation extends ContinuationImpl {
    public String L$0;
    public String L$1;
    public String L$2;
    public List L$3;
    public Object result;
    public int label;

    public final PhotosViewModel this$0;

    public ProcessUploadContinuation(PhotosViewModel $receiver, Continuation continuation) {
        super(continuation);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of label before re-entering. The arguments are passed as null, so
        // state must come from these fields.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveLogKey(null, null, null, null, this);
    }
}
