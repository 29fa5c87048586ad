package com.google.firebase.perf.logging;

// Stands for Firebase Performance's AndroidLogger (not served): the one shared logger.
public class AndroidLogger {
    private static volatile AndroidLogger instance;

    public static AndroidLogger getInstance() {
        if (instance == null) {
            synchronized (AndroidLogger.class) {
                if (instance == null) {
                    instance = new AndroidLogger();
                }
            }
        }
        return instance;
    }
}
