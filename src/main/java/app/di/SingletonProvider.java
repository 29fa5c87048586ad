/*
 * One provider class serves both singleton bindings and chooses what to build from the id it is
 * given at construction.
 */
package app.di;

import com.taltavex.app.di.AppModule;
import com.taltavex.app.fragments.VolleyManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class SingletonProvider implements Provider {
    public final SingletonComponentImpl singletonImpl;
    /**
     * 0 selects the VolleyManager and 1 the OkHttp client; it is set once and never changes.
     */
    public final int providerId;

    public SingletonProvider(SingletonComponentImpl singletonComponentImpl, int providerId) {
        this.singletonImpl = singletonComponentImpl;
        this.providerId = providerId;
    }

    @Override
    public final Object get() {
        int id = this.providerId;
        if (id != 0) {
            if (id == 1) {
                OkHttpClient client = AppModule.INSTANCE.provideOkHttpClient();
                // Throws at once if the module method returns null, since a provides method may
                // not yield null.
                Preconditions.checkNotNullFromProvides(client);
                return client;
            }
            // Reached for any id other than 0 or 1; for example, id 2 throws AssertionError(2).
            throw new AssertionError(id);
        }
        // Each get builds a new VolleyManager. SingletonComponentImpl wraps this provider in a
        // DoubleCheck.
        return new VolleyManager(ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationModule));
    }
}
