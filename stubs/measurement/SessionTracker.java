package measurement;

// Stands for play-services-measurement's session tracker (obfuscated, not served; named by the copy in
// app.telemetry.CompatAdapter): service the measurement components it works with, checkOnWorkerThread() and
// checkInitialized() its checks. Only named.
public abstract class SessionTracker {
    public MeasurementComponents service;

    public abstract void checkOnWorkerThread();

    public abstract void checkInitialized();
}
