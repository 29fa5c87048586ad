/*
 * Passes every command on to the delegate executor. If the delegate throws
 * RejectedExecutionException, the exception goes to the Callback future and execute returns
 * normally, so whoever submitted the command doesn't see the rejection.
 */
package scheduling;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

// Stands for the anonymous executor of Guava's package-private MoreExecutors.rejectionPropagatingExecutor:
// hands tasks to the delegate, and a rejection fails the future instead of the caller.
public final class RejectionPropagatingExecutor implements Executor {
    private final Executor delegate;
    private final Callback future;

    public RejectionPropagatingExecutor(Executor delegate, Callback future) {
        this.delegate = delegate;
        this.future = future;
    }

    @Override
    public void execute(Runnable command) {
        try {
            this.delegate.execute(command);
        } catch (RejectedExecutionException e) {
            // Only rejection is caught here; any other exception from the delegate still reaches
            // the caller.
            this.future.setException(e);
        }
    }
}
