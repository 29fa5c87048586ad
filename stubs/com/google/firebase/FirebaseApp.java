package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.FirebasePerformance;

// Stands for Firebase common's FirebaseApp (firebase-common is not served), with the members the app's
// code reaches (the settings' privacy switches, DispatchRunnable's Firebase Installations kind):
// getInstance() the default app; applicationContext; checkNotDeleted(); and componentRuntime (the
// served firebase-components runtime), holding the Crashlytics and Performance components.
public final class FirebaseApp {
    private static FirebaseApp instance;

    public Context applicationContext;
    public boolean deleted;
    public ComponentRuntime componentRuntime;

    /**
     * Creates the default app on the first call and leaves applicationContext null, where
     * Firebase's getInstance throws unless the app was initialized.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            instance = new FirebaseApp();
            instance.componentRuntime = ComponentRuntime.builder(Runnable::run)
                    .addComponent(Component.of(new FirebaseCrashlytics(), FirebaseCrashlytics.class))
                    .addComponent(Component.of(FirebasePerformance.getInstance(), FirebasePerformance.class))
                    .build();
        }
        return instance;
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
