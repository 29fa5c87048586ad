package app.di;

import app.signin.ScannerSettings;

import collect.FrozenCollection;
import collect.FrozenSet;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

import providers.CachingProvider;
import providers.InstanceProvider;
import services.ServiceBuilder;

/**
 * Root component. It owns the application module and the providers for the HTTP clients.
 */
public final class SingletonComponentImpl extends SingletonComponentBase {
    public final ApplicationContextModule applicationModule;
    public final SingletonComponentImpl self = this;
    public final InstanceProvider okHttpProvider;
    public final InstanceProvider volleyManagerProvider;

    /**
     * Ids 0 and 1 must match the cases in SingletonProvider.get.
     */
    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationModule = applicationContextModule;
        this.volleyManagerProvider = CachingProvider.wrap(new SingletonProvider(this, 0));
        this.okHttpProvider = CachingProvider.wrap(new SingletonProvider(this, 1));
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        // value unused
        int collectionFlag = FrozenCollection.flag;
        // Returns FrozenSet.DEFAULT.
        return FrozenSet.DEFAULT;
    }

    @Override // dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A ScannerSettings bound to this component serves as the retained component builder.
        return new ScannerSettings(this.self);
    }

    @Override // dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // Returns a new ServiceBuilder on every call.
        return new ServiceBuilder();
    }
}
