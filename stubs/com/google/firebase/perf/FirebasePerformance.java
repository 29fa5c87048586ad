package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

// Stands for Firebase Performance's FirebasePerformance (not served): the constructor its Dagger factory
// (perf/injection/FirebasePerformanceFactory) calls; it keeps the configuration it is given.
public class FirebasePerformance {
    public final ConfigResolver configResolver;
    public final SessionManager sessionManager;

    public FirebasePerformance(FirebaseApp firebaseApp, Provider remoteConfigComponentProvider, FirebaseInstallationsApi installations,
            Provider transportFactoryProvider, RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, SessionManager sessionManager) {
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }
}
