package com.google.firebase.perf;

import firebase.app.FirebaseAppRef;
import firebase.inject.ExecutorHolder;
import firebase.installations.InstallationsHandle;
import perf.config.ConfigHolder;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

// Stands for Firebase Performance's FirebasePerformance (not served): the constructor its Dagger factory
// (perf/injection/FirebasePerformanceFactory) calls, its parameter types under the names that copy uses,
// keeping the configuration it is given; and the process's instance (getInstance, the default app's
// component X2.f_2) for the settings' privacy switch, which reaches it as R8 left it: the static logger
// d, and a(boolean) keeping the collection flag it is given, measuring nothing.
public class FirebasePerformance {
    public static final N3.a_2 d = new N3.a_2();

    private static FirebasePerformance instance;

    public final ConfigHolder configResolver;
    public final SessionManager sessionManager;
    public boolean collectionEnabled = true;

    public FirebasePerformance(FirebaseAppRef firebaseApp, ExecutorHolder remoteConfigComponentProvider, InstallationsHandle installations,
            ExecutorHolder transportFactoryProvider, RemoteConfigManager remoteConfigManager, ConfigHolder configResolver, SessionManager sessionManager) {
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance(null, null, null, null, null, null, null);
        }
        return instance;
    }

    public void a(boolean enabled) {
        this.collectionEnabled = enabled;
    }
}
