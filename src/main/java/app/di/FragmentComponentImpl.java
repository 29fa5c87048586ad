/*
 * Implements the fragment component and keeps the singleton and activity components it was built
 * under. View-model factory lookups are forwarded to the activity component, so fragments use the
 * same key map and retained-scope builder as their activity. Each view-with-fragment builder
 * request returns a new ViewBuilder.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import views.ViewBuilder;

public final class FragmentComponentImpl extends FragmentComponentBase {
    public final ActivityComponentImpl activityImpl;
    public final SingletonComponentImpl singletonImpl;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.singletonImpl = singletonComponentImpl;
        this.activityImpl = activityComponentImpl;
    }

    @Override // dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        return new ViewBuilder();
    }
}
