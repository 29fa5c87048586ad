package tasks;

// Stands for Play-services-tasks' OnCompleteListener as app/signin's library copies name it.
public interface CompletionListener {
    void onComplete(PendingTask task);
}
