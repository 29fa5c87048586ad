package com.google.firebase.crashlytics;

// Stands for Firebase Crashlytics' FirebaseCrashlytics (firebase-crashlytics is not served): the default
// app's component, which setCrashlyticsCollectionEnabled turns on or off. It keeps the flag and sends nothing.
public final class FirebaseCrashlytics {
    public boolean collectionEnabled = true;

    /**
     * In memory only, where Crashlytics persists this setting across launches.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }
}
