package com.google.android.gms.internal.measurement;

// Stands for play-services-measurement's SDK front that FirebaseAnalytics holds (obfuscated, not served):
// c runs a task on it (here at once, in place of its worker); it keeps the collection flag a j3_2 task sets.
public final class x3_2 {
    public Boolean collectionEnabled = Boolean.TRUE;

    public void c(Runnable task) {
        task.run();
    }
}
