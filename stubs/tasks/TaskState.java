package tasks;

// Stands for Play-services-tasks' task implementation (zzw) as app/signin's library copies name it: whether
// it was canceled.
public abstract class TaskState implements PendingTask {
    public boolean canceled;
}
