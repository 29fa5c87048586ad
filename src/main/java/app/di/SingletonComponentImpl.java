/*
 * Implements the application-wide root component. The constructor stores the context module and
 * wraps two SingletonProvider instances in DoubleCheck, so each object is built at most once per
 * component, on first get. Activity-retained builders receive this instance as their parent, and
 * each service builder request returns a new ServiceBuilder.
 */
package app.di;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Set;

import services.ServiceBuilder;

public final class SingletonComponentImpl extends SingletonComponentBase {
    public final ApplicationContextModule applicationModule;
    public final SingletonComponentImpl self = this;
    public final Provider okHttpProvider;
    public final Provider volleyManagerProvider;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationModule = applicationContextModule;
        // The ids must match the cases in SingletonProvider.get: 0 builds the VolleyManager and 1
        // builds the OkHttp client; any other id throws AssertionError when get is first called.
        this.volleyManagerProvider = DoubleCheck.provider(new SingletonProvider(this, 0));
        this.okHttpProvider = DoubleCheck.provider(new SingletonProvider(this, 1));
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        // Empty: the fragment getContext fix stays enabled.
        return ImmutableSet.of();
    }

    @Override // dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl(this.self);
    }

    @Override // dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceBuilder();
    }
}
