package F2;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import scheduling.Callback;

// Stands for the anonymous executor of Guava's package-private MoreExecutors.rejectionPropagatingExecutor:
// hands tasks to the delegate, and a rejection fails the future instead of the caller.
public final class U_2 implements Executor {
    private final Executor delegate;
    private final Callback future;

    public U_2(Executor delegate, Callback future) {
        this.delegate = delegate;
        this.future = future;
    }

    @Override
    public void execute(Runnable command) {
        try {
            this.delegate.execute(command);
        } catch (RejectedExecutionException e) {
            this.future.setException(e);
        }
    }
}
