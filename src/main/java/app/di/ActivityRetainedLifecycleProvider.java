package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import providers.InstanceProvider;

/**
 * Supplies Hilt's activity-retained lifecycle. ActivityRetainedComponentImpl wraps it in a
 * CachingProvider.
 */
public final class ActivityRetainedLifecycleProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
