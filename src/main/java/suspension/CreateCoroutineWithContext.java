/*
 * Runs a two-argument suspend block under the given CoroutineContext as a state machine keyed by
 * label. The first invokeSuspend invokes the block with the receiver and this continuation. The
 * second returns the block's result. A third call throws.
 */
package suspension;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

// Stands for the anonymous continuation that kotlin-stdlib's createCoroutineUnintercepted makes for a
// suspend function that is not a BaseContinuationImpl, under a context other than EmptyCoroutineContext (a ContinuationImpl):
// the first resume starts the block with its receiver, the second hands its result on.
public final class CreateCoroutineWithContext extends ContinuationImpl {
    private final Function2 block;
    private final Object receiver;
    /**
     * Goes 0, then 1 once the block is started, then 2 once its result is returned; it never goes
     * back.
     */
    private int label;

    public CreateCoroutineWithContext(Continuation completion, CoroutineContext context, Function2 block, Object receiver) {
        super(completion, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                // Advanced before invoking, so that a later resume by a suspended block reaches
                // case 1 and not a second start.
                this.label = 1;
                ResultKt.throwOnFailure(result);
                // The block may return COROUTINE_SUSPENDED and resume this object later, or return
                // its value directly.
                return this.block.invoke(this.receiver, this);
            case 1:
                this.label = 2;
                ResultKt.throwOnFailure(result);
                return result;
            // Reached on any resume after the result has been handed on.
            default:
                throw new IllegalStateException("This coroutine had already completed");
        }
    }
}
