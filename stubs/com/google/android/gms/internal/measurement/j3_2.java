package com.google.android.gms.internal.measurement;

// Stands for play-services-measurement's task that sets analytics collection on or off (obfuscated, not
// served), as FirebaseAnalytics.setAnalyticsCollectionEnabled queues it on its x3_2.
public final class j3_2 implements Runnable {
    private final x3_2 sdk;
    private final Boolean enabled;

    public j3_2(x3_2 sdk, Boolean enabled) {
        this.sdk = sdk;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        sdk.collectionEnabled = enabled;
    }
}
