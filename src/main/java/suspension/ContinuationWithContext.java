/*
 * Carries the given CoroutineContext along with the completion and passes each result through:
 * invokeSuspend rethrows the exception of a failed Result and otherwise returns the value, which
 * the base class then resumes the completion with.
 */
package suspension;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Stands for the anonymous continuation that kotlin-stdlib's createSimpleCoroutineForSuspendFunction wraps
// a completion in, under a context other than EmptyCoroutineContext (a ContinuationImpl): it hands the result on.
public final class ContinuationWithContext extends ContinuationImpl {
    public ContinuationWithContext(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
