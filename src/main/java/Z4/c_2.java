package Z4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Stands for kotlin-stdlib's ContinuationImpl as app.util.CoroutineUtils (a copy of its intercepted())
// reads it: the cached intercepted continuation, which the library keeps in a private field, is s_2 here.
public abstract class c_2 extends ContinuationImpl {
    public Continuation s_2;

    public c_2(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
