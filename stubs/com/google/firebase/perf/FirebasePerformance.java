// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf is not served
// here): one instance per process that keeps the collection flag it is given and measures
// nothing.
package com.google.firebase.perf;

public class FirebasePerformance {
    private static FirebasePerformance instance;

    public boolean collectionEnabled = true;

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }
}
