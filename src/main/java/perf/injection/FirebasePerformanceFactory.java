package perf.injection;

import firebase.installations.InstallationsHandle;

import firebase.app.FirebaseAppRef;

import firebase.inject.ExecutorHolder;

import inject.InstanceFactory;

import perf.config.ConfigHolder;

import perf.inject.ModuleProvider;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import javax.inject.Provider;

public final class FirebasePerformanceFactory implements InstanceFactory {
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
      ModuleProvider appProvider,
      ModuleProvider cpuExecutorProvider,
      ModuleProvider installationsProvider,
      ModuleProvider backgroundExecutorProvider,
      ModuleProvider remoteConfigProvider,
      ModuleProvider configResolverProvider,
      ModuleProvider sessionManagerProvider) {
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
        (FirebaseAppRef) appProvider.get(),
        (ExecutorHolder) cpuExecutorProvider.get(),
        (InstallationsHandle) installationsProvider.get(),
        (ExecutorHolder) backgroundExecutorProvider.get(),
        (RemoteConfigManager) remoteConfigProvider.get(),
        (ConfigHolder) configResolverProvider.get(),
        (SessionManager) sessionManagerProvider.get());
  }
}
