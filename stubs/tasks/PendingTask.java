package tasks;

// Stands for Play-services-tasks' Task as app/signin's library copies name it: the members they call.
public interface PendingTask {
    boolean succeeded();

    Exception failure();
}
