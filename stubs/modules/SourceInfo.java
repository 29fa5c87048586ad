package modules;

// Stands for Firebase Crashlytics' Settings.SessionData (Crashlytics is not served): the session limit
// a settings entry carries, kept as given.
public final class SourceInfo {
    public final int maxCustomExceptionEvents;

    public SourceInfo(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
