/*
 * Implements the activity-scoped component. Each instance keeps the singleton and
 * activity-retained components it was built from and passes them on to the child builders it
 * creates. Fragment builders get all three levels, view-model builders get the singleton and
 * retained levels, and view builders get none. View-model factory lookup pairs a fixed key map of
 * four view-model class names with a new ViewModelComponentBuilderImpl, so view models resolve
 * against the retained scope and not against this activity instance.
 */
package app.di;

import com.taltavex.app.fragments.VolleyManager;
import com.taltavex.app.fragments.iScanner.IScannerRepo;

import app.auth.login.FragmentBuilder;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

public final class ActivityComponentImpl extends ActivityComponentBase {
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public final ActivityComponentImpl self = this;
    public final SingletonComponentImpl singletonImpl;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonImpl = singletonComponentImpl;
        this.activityRetainedImpl = activityRetainedComponentImpl;
    }

    /**
     * Builds a new repository on each call. The VolleyManager comes from the singleton's
     * DoubleCheck-wrapped provider, so every repository from one singleton component shares one
     * VolleyManager; the application context comes from the singleton's module.
     */
    public final IScannerRepo createScannerRepo() {
        return new IScannerRepo((VolleyManager) this.singletonImpl.volleyManagerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationModule));
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // All three parent references are copied onto the builder before it is returned, so each
        // fragment component built from it hangs under this activity and its retained and
        // singleton parents.
        FragmentBuilder fragmentBuilder = new FragmentBuilder();
        fragmentBuilder.singletonImpl = this.singletonImpl;
        fragmentBuilder.activityRetainedImpl = this.activityRetainedImpl;
        fragmentBuilder.activityImpl = this.self;
        return fragmentBuilder;
    }

    @Override // dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Creates a new view-model builder on every call and pairs it with the key map from
        // getViewModelKeys.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(this.singletonImpl, this.activityRetainedImpl));
    }

    @Override // dagger.hilt.android.internal.managers.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(this.singletonImpl, this.activityRetainedImpl);
    }

    @Override // dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
    public final Map getViewModelKeys() {
        // Each of the four view-model class names maps to TRUE; the key map tells Hilt's default
        // factory which view models it may create through this activity.
        Boolean enabled = Boolean.TRUE;
        ImmutableMap<String, Boolean> keys = ImmutableMap.of("com.taltavex.app.fragments.iScanner.IScannerViewModel", enabled,
                "com.taltavex.app.fragments.authentication.LoginViewModel", enabled,
                "com.taltavex.app.fragments.main.MainViewModel", enabled,
                "com.taltavex.app.fragments.photosfragment.PhotosViewModel", enabled);
        return LazyClassKeyMap.of(keys);
    }

    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        // View components get no parent references from this builder.
        return new ViewComponentBuilderImpl();
    }
}
