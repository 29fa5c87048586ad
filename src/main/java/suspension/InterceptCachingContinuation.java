/*
 * Adds a public, mutable intercepted field to ContinuationImpl; subclasses still pass completion
 * and context to the base, and readers see null until something assigns the field.
 */
package suspension;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Stands for kotlin-stdlib's ContinuationImpl as app.util.CoroutineUtils (a copy of its intercepted())
// reads it: the cached intercepted continuation, which the library keeps in a private field.
public abstract class InterceptCachingContinuation extends ContinuationImpl {
    public Continuation intercepted;

    public InterceptCachingContinuation(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
