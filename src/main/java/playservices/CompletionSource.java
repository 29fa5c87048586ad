/*
 * Adds a public task field beside everything inherited from TaskCompletionSource; what cancel does
 * depends on the TaskImpl subclass stored there.
 */
package playservices;

import com.google.android.gms.tasks.TaskCompletionSource;

// Stands for play-services-tasks' TaskCompletionSource as the copies in app.telemetry.CompatAdapter read it: task is
// its private task, which cancel() cancels. Only named.
public abstract class CompletionSource extends TaskCompletionSource {
    public TaskImpl task;

    public abstract static class TaskImpl {
        public abstract void cancel();
    }
}
