/*
 * setException replaces any earlier throwable with the newest one and always returns true, so
 * callers can't tell a first failure from a later one.
 */
package scheduling;

// Stands for Guava's AbstractFuture as MoreExecutors.rejectionPropagatingExecutor fails it (its setException
// is protected): the future a rejected task's exception goes to, kept as given.
public class Callback {
    public Throwable exception;

    public boolean setException(Throwable throwable) {
        this.exception = throwable;
        return true;
    }
}
