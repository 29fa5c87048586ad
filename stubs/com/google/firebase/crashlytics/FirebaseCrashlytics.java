// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served
// here): one instance per process that keeps the collection flag it is given and sends nothing.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    public boolean collectionEnabled = true;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }
}
