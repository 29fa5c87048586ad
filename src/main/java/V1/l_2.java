package V1;

// Stands for play-services-tasks' TaskCompletionSource (obfuscated in the copy in app.telemetry.CompatAdapter): a its
// task (n() cancels it), b(result) sets the result. Only named.
public abstract class l_2 {
    public Task a;

    public abstract void b(Object result);

    public abstract static class Task {
        public abstract void n();
    }
}
