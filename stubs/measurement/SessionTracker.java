package measurement;

// Stands for play-services-measurement's session tracker (obfuscated, not served; named by the copy in
// app.telemetry.CompatAdapter): components the measurement components it works with, checkOnWorkerThread() and
// checkInitialized() its checks. Only named.
public abstract class SessionTracker {
    public MeasurementComponents components;

    public abstract void checkOnWorkerThread();

    public abstract void checkInitialized();
}
