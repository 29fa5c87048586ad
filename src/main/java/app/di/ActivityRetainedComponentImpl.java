package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import providers.CachingProvider;
import providers.InstanceProvider;
import store.PhotoQueueStore;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final InstanceProvider lifecycleProvider;
    public final ActivityRetainedComponentImpl self = this;
    public final SingletonComponentImpl singletonImpl;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        this.singletonImpl = singletonComponentImpl;
        // Each retained component wraps its own lifecycle provider.
        this.lifecycleProvider = CachingProvider.wrap(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // A PhotoQueueStore built with 10 and this component serves as the activity component
        // builder.
        return new PhotoQueueStore(this.singletonImpl, 10, this.self);
    }

    @Override // dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }
}
