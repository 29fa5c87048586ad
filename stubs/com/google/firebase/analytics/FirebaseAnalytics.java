// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served here):
// one instance per process whose measurement front (a, play-services-measurement's, as R8 left it)
// keeps the collection flag it is given and sends nothing.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.x3_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final x3_2 a = new x3_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        a.c(new j3_2(a, enabled));
    }
}
