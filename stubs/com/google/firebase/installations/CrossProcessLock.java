package com.google.firebase.installations;

import android.content.Context;

// Stands for Firebase Installations' CrossProcessLock (not served): acquire() takes the FID lock for a
// context, releaseAndClose() releases it. Here the lock is held within this process only.
public final class CrossProcessLock {
    private static final Object LOCK = new Object();
    private static boolean held;

    public static CrossProcessLock acquire(Context appContext) {
        synchronized (LOCK) {
            // Never waits, so a second acquire succeeds at once, unlike the real file lock.
            held = true;
        }
        return new CrossProcessLock();
    }

    public void releaseAndClose() {
        synchronized (LOCK) {
            held = false;
        }
    }
}
