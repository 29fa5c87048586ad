/*
 * Passes a resumed result straight through: invokeSuspend rethrows the exception of a failed
 * Result and otherwise returns the value unchanged, and the base class resumes the completion
 * given at construction with it.
 */
package suspension;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

// Stands for the anonymous continuation that kotlin-stdlib's createSimpleCoroutineForSuspendFunction wraps
// a completion in, under EmptyCoroutineContext (a RestrictedContinuationImpl): it hands the result on.
public final class ContinuationCompletion extends RestrictedContinuationImpl {
    public ContinuationCompletion(Continuation completion) {
        super(completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
