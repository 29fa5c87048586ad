/*
 * Runs a two-argument suspend block as a small state machine keyed by label. The first
 * invokeSuspend starts the block with this object as its continuation. The second returns whatever
 * the block produced. Any call after that throws.
 */
package suspension;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;
import kotlin.jvm.functions.Function2;

// Stands for the anonymous continuation that kotlin-stdlib's createCoroutineUnintercepted makes for a
// suspend function that is not a BaseContinuationImpl, under EmptyCoroutineContext (a RestrictedContinuationImpl):
// the first resume starts the block with its receiver, the second hands its result on.
public final class CreateCoroutine extends RestrictedContinuationImpl {
    private final Function2 block;
    private final Object receiver;
    /**
     * 0 before the start, 1 while the block runs, 2 once its result has been handed on; only
     * invokeSuspend changes it.
     */
    private int label;

    public CreateCoroutine(Continuation completion, Function2 block, Object receiver) {
        super(completion);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    protected Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                // Set before the block runs, so that when a suspended block later resumes this
                // continuation the call lands in case 1 and does not start the block again.
                this.label = 1;
                ResultKt.throwOnFailure(result);
                // Returns either COROUTINE_SUSPENDED, in which case the block resumes this object
                // later, or the block's value at once.
                return this.block.invoke(this.receiver, this);
            case 1:
                this.label = 2;
                ResultKt.throwOnFailure(result);
                return result;
            default:
                throw new IllegalStateException("This coroutine had already completed");
        }
    }
}
