package callbacks;

import tasks.TaskCompleter;

// Stands for Play-services' task-backed status callback as app/util's TypefaceCompatBase (a library copy)
// names it: the task it completes and the members it calls.
public abstract class FontCallback {
    public TaskCompleter task;

    public abstract void onResult(Object result);

    public abstract void onError(Exception error);

    public abstract void fail(Exception error);
}
