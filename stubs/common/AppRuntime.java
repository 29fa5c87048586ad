package common;

// Stands for Firebase Crashlytics' common.CurrentTimeProvider (Crashlytics is not served): the clock
// settings are parsed against.
public interface AppRuntime {
    long getCurrentTimeMillis();
}
