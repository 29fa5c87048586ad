/*
 * Each get call goes straight to Hilt's lifecycle factory method with no caching of its own; it
 * takes no arguments, so the provider holds no state.
 */
package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

import dagger.internal.Provider;

/**
 * Supplies Hilt's activity-retained lifecycle. ActivityRetainedComponentImpl wraps it in a
 * DoubleCheck.
 */
public final class ActivityRetainedLifecycleProvider implements Provider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
