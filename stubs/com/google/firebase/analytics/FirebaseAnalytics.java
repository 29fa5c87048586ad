// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served here):
// one instance per process that keeps the collection flag it is given and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public Boolean collectionEnabled = Boolean.TRUE;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Held in memory only, unlike Analytics, which persists this setting.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
