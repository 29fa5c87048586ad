package perf.injection;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.config.ConfigResolver;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebasePerformanceFactory implements Factory {
  public final Provider appProvider;

  public final Provider cpuExecutorProvider;

  public final Provider installationsProvider;

  public final Provider backgroundExecutorProvider;

  public final Provider remoteConfigProvider;

  public final Provider configResolverProvider;

  public final Provider sessionManagerProvider;

  /**
   * The providers are kept as given and only called when get() runs.
   */
  public FirebasePerformanceFactory(
      Provider appProvider,
      Provider cpuExecutorProvider,
      Provider installationsProvider,
      Provider backgroundExecutorProvider,
      Provider remoteConfigProvider,
      Provider configResolverProvider,
      Provider sessionManagerProvider) {
    this.appProvider = appProvider;
    this.cpuExecutorProvider = cpuExecutorProvider;
    this.installationsProvider = installationsProvider;
    this.backgroundExecutorProvider = backgroundExecutorProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.configResolverProvider = configResolverProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Object get() {
    // Each call asks every provider again and builds a new instance. The arguments must stay in
    // constructor order. A provider that yields the wrong type fails here with a
    // ClassCastException.
    return new FirebasePerformance(
        (FirebaseApp) appProvider.get(),
        (com.google.firebase.inject.Provider) cpuExecutorProvider.get(),
        (FirebaseInstallationsApi) installationsProvider.get(),
        (com.google.firebase.inject.Provider) backgroundExecutorProvider.get(),
        (RemoteConfigManager) remoteConfigProvider.get(),
        (ConfigResolver) configResolverProvider.get(),
        (SessionManager) sessionManagerProvider.get());
  }
}
