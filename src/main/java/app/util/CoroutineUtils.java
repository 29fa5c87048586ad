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
    public static Continuation createCoroutine(Continuation continuation, Function2 function2, Object obj) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        Intrinsics.checkNotNullParameter(continuation, "completion");
        if (function2 instanceof BaseContinuationImpl) {
            return ((BaseContinuationImpl) function2).create(obj, continuation);
        }
        CoroutineContext coroutineContext = continuation.getContext();
        if (coroutineContext == EmptyCoroutineContext.INSTANCE) {
            return new CreateCoroutine(continuation, function2, obj);
        }
        return new CreateCoroutineWithContext(continuation, coroutineContext, function2, obj);
    }

    public static Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        // Continuations that are not Z4.c_2 are returned unchanged.
        Z4.c_2 continuationImpl = continuation instanceof Z4.c_2 ? (Z4.c_2) continuation : null;
        if (continuationImpl != null) {
            continuation = continuationImpl.s_2;
            if (continuation == null) {
                // wrap with the context's interceptor once and cache the result
                ContinuationInterceptor interceptor = continuationImpl.getContext().get(ContinuationInterceptor.Key);
                Continuation interceptedContinuation;
                if (interceptor != null) {
                    CoroutineDispatcher successResult = (CoroutineDispatcher) interceptor;
                    interceptedContinuation = new DispatchedContinuation(successResult, continuationImpl);
                } else {
                    interceptedContinuation = continuationImpl;
                }
                // Later calls return the cached value in s_2 without looking up the interceptor
                // again.
                continuationImpl.s_2 = interceptedContinuation;
                continuation = interceptedContinuation;
            }
        }
        return continuation;
    }

    /**
     * Starts function2 at once on the calling thread and passes back whatever it returns. The
     * completion wrapper is chosen by the same EMPTY-context test as createCoroutine.
     */
    public static Object startCoroutine(Continuation continuation, Function2 function2, Object obj) {
        Intrinsics.checkNotNullParameter(function2, "<this>");
        CoroutineContext coroutineContext = continuation.getContext();
        BaseContinuationImpl completion = coroutineContext == EmptyCoroutineContext.INSTANCE ? new ContinuationCompletion(continuation) : new ContinuationWithContext(continuation, coroutineContext);
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(function2, 2);
        return function2.invoke(obj, completion);
    }
}
