/*
 * Supplies FirebasePerformance instances for Dagger. The seven providers are stored at
 * construction, and get() calls each one, casts its result and passes the results in constructor
 * order to a new FirebasePerformance.
 */
package perf.injection;

import com.google.firebase.installations.FirebaseInstallationsApi;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;

import com.google.firebase.perf.config.ConfigResolver;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import javax.inject.Provider;

/**
 * Each get() call builds a fresh FirebasePerformance; nothing in this class caches the result.
 */
public final class FirebasePerformanceFactory implements Factory {
  public final Provider firebaseAppProvider;

  public final Provider remoteConfigComponentProvider;

  public final Provider firebaseInstallationsApiProvider;

  public final Provider transportFactoryProvider;

  public final Provider remoteConfigManagerProvider;

  public final Provider configResolverProvider;

  public final Provider sessionManagerProvider;

  public FirebasePerformanceFactory(
      Provider firebaseAppProvider,
      Provider remoteConfigComponentProvider,
      Provider firebaseInstallationsApiProvider,
      Provider transportFactoryProvider,
      Provider remoteConfigManagerProvider,
      Provider configResolverProvider,
      Provider sessionManagerProvider) {
    this.firebaseAppProvider = firebaseAppProvider;
    this.remoteConfigComponentProvider = remoteConfigComponentProvider;
    this.firebaseInstallationsApiProvider = firebaseInstallationsApiProvider;
    this.transportFactoryProvider = transportFactoryProvider;
    this.remoteConfigManagerProvider = remoteConfigManagerProvider;
    this.configResolverProvider = configResolverProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Object get() {
    // The argument order must match the FirebasePerformance constructor. Two providers return
    // com.google.firebase.inject.Provider handles that are passed on without being resolved here,
    // and a provider that returns the wrong type throws ClassCastException at its cast.
    return new FirebasePerformance(
        (FirebaseApp) firebaseAppProvider.get(),
        (com.google.firebase.inject.Provider) remoteConfigComponentProvider.get(),
        (FirebaseInstallationsApi) firebaseInstallationsApiProvider.get(),
        (com.google.firebase.inject.Provider) transportFactoryProvider.get(),
        (RemoteConfigManager) remoteConfigManagerProvider.get(),
        (ConfigResolver) configResolverProvider.get(),
        (SessionManager) sessionManagerProvider.get());
  }
}
