package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.session.SessionManager;

// Stands for Firebase Performance's FirebasePerformance (not served): the constructor its Dagger factory
// (perf/injection/FirebasePerformanceFactory) calls, keeping the configuration it is given; and the
// process's instance (getInstance, the default app's component) for the settings' privacy switch, which
// reaches it as the app was compiled: the static logger, and setPerformanceCollectionEnabled keeping
// the collection flag it is given, measuring nothing.
public class FirebasePerformance {
    public static final AndroidLogger logger = AndroidLogger.getInstance();

    private static FirebasePerformance instance;

    public final ConfigResolver configResolver;
    public final SessionManager sessionManager;
    public boolean collectionEnabled = true;

    public FirebasePerformance(FirebaseApp firebaseApp, Provider remoteConfigComponentProvider, FirebaseInstallationsApi installations,
            Provider transportFactoryProvider, RemoteConfigManager remoteConfigManager, ConfigResolver configResolver, SessionManager sessionManager) {
        this.configResolver = configResolver;
        this.sessionManager = sessionManager;
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            // Built with every argument null, so configResolver and sessionManager are null, where
            // Firebase Performance takes its instance from the default app.
            instance = new FirebasePerformance(null, null, null, null, null, null, null);
        }
        return instance;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        // In memory only, unlike Performance, which stores the setting.
        this.collectionEnabled = enabled;
    }
}
