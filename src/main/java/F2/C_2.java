package F2;

import java.util.concurrent.Executor;

// Stands for Guava's package-private DirectExecutor: runs each task at once on the calling thread.
public enum C_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
