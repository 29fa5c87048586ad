package tasks;

// Stands for Play-services-tasks' TaskCompletionSource as app/signin's library copies name it: the result or
// failure it is given.
public final class TaskCompleter {
    public Object result;
    public Exception failure;

    public void complete(Object result) {
        this.result = result;
    }

    public void fail(Exception failure) {
        this.failure = failure;
    }
}
