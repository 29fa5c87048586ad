package app.util;

import contexts.ContinuationInterceptorKey;
import contexts.CoroutineContexts;
import coroutines.SuccessResult;
import suspension.ContinuationCompletion;
import suspension.ContinuationWithContext;
import suspension.CreateCoroutine;
import suspension.CreateCoroutineWithContext;

public abstract class CoroutineUtils {
    /**
     * An instance of Z4.a_2 builds its own continuation through f. Anything else is wrapped, and
     * the context-carrying wrapper is used only when the context is not EMPTY.
     */
    public static X4.d_2 createCoroutine(X4.d_2 continuation, g5.p_2 function2, Object obj) {
        h5.j_2.e(function2, "<this>");
        h5.j_2.e(continuation, "completion");
        if (function2 instanceof Z4.a_2) {
            return ((Z4.a_2) function2).f(continuation, obj);
        }
        X4.i coroutineContext = continuation.g();
        if (coroutineContext == CoroutineContexts.EMPTY) {
            return new CreateCoroutine(continuation, function2, obj);
        }
        return new CreateCoroutineWithContext(continuation, coroutineContext, function2, obj);
    }

    public static X4.d_2 intercepted(X4.d_2 continuation) {
        h5.j_2.e(continuation, "<this>");
        // Continuations that are not Z4.c_2 are returned unchanged.
        Z4.c_2 continuationImpl = continuation instanceof Z4.c_2 ? (Z4.c_2) continuation : null;
        if (continuationImpl != null) {
            continuation = continuationImpl.s_2;
            if (continuation == null) {
                // wrap with the context's interceptor once and cache the result
                X4.f_2 interceptor = (X4.f_2) continuationImpl.g().R(ContinuationInterceptorKey.INSTANCE);
                X4.d_2 interceptedContinuation;
                if (interceptor != null) {
                    SuccessResult successResult = (SuccessResult) interceptor;
                    interceptedContinuation = new w5.f_2(successResult, continuationImpl);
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
    public static Object startCoroutine(X4.d_2 continuation, g5.p_2 function2, Object obj) {
        h5.j_2.e(function2, "<this>");
        X4.i coroutineContext = continuation.g();
        Z4.a_2 completion = coroutineContext == CoroutineContexts.EMPTY ? new ContinuationCompletion(continuation) : new ContinuationWithContext(continuation, coroutineContext);
        h5.u_2.d(2, function2);
        return function2.c(obj, completion);
    }
}
