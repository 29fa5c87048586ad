package app.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.DispatchedContinuation;
import suspension.ContinuationCompletion;
import suspension.ContinuationWithContext;
import suspension.CreateCoroutine;
import suspension.CreateCoroutineWithContext;

public abstract class CoroutineUtils {
    /**
     * A BaseContinuationImpl builds its own continuation through create. Anything else is wrapped, and
     * the context-carrying wrapper is used only when the context is not EMPTY.
     */
    public static Continuation createCoroutineUnintercepted(Continuation continuation, Function2 block, Object receiver) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Intrinsics.checkNotNullParameter(continuation, "completion");
        if (block instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) block).create(receiver, continuation);
        }
        CoroutineContext coroutineContext = continuation.getContext();
        if (coroutineContext == EmptyCoroutineContext.INSTANCE) {
            return new CreateCoroutine(continuation, block, receiver);
        }
        return new CreateCoroutineWithContext(continuation, coroutineContext, block, receiver);
    }

    public static Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        // Continuations that are not suspension.InterceptCachingContinuation are returned unchanged.
        suspension.InterceptCachingContinuation continuationImpl = continuation instanceof suspension.InterceptCachingContinuation ? (suspension.InterceptCachingContinuation) continuation : null;
        if (continuationImpl != null) {
            continuation = continuationImpl.intercepted;
            if (continuation == null) {
                // wrap with the context's interceptor once and cache the result
                ContinuationInterceptor interceptor = continuationImpl.getContext().get(ContinuationInterceptor.Key);
                Continuation interceptedContinuation;
                if (interceptor != null) {
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) interceptor;
                    interceptedContinuation = new DispatchedContinuation(dispatcher, continuationImpl);
                } else {
                    interceptedContinuation = continuationImpl;
                }
                // Later calls return the cached value in intercepted without looking up the interceptor
                // again.
                continuationImpl.intercepted = interceptedContinuation;
                continuation = interceptedContinuation;
            }
        }
        return continuation;
    }

    /**
     * Starts block at once on the calling thread and passes back whatever it returns. The
     * completion wrapper is chosen by the same EMPTY-context test as createCoroutineUnintercepted.
     */
    public static Object startCoroutine(Continuation continuation, Function2 block, Object receiver) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        CoroutineContext coroutineContext = continuation.getContext();
        BaseContinuationImpl completion = coroutineContext == EmptyCoroutineContext.INSTANCE ? new ContinuationCompletion(continuation) : new ContinuationWithContext(continuation, coroutineContext);
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
        return block.invoke(receiver, completion);
    }
}
