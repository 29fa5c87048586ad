/*
 * Supplies the view models that Hilt builds by class. getHiltViewModelMap makes one provider per
 * view model, each creating a new view model with new repositories on every get(), and the clients
 * come from the singleton component's providers. The map is built again on each call, and
 * getHiltViewModelAssistedMap is empty, so no view model here takes assisted arguments.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.taltavex.app.fragments.VolleyManager;
import com.taltavex.app.fragments.authentication.LoginRepo;
import com.taltavex.app.fragments.authentication.LoginViewModel;
import com.taltavex.app.fragments.iScanner.IScannerRepo;
import com.taltavex.app.fragments.iScanner.IScannerViewModel;
import com.taltavex.app.fragments.main.MainRepo;
import com.taltavex.app.fragments.main.MainViewModel;
import com.taltavex.app.fragments.photosfragment.PhotosRepo;
import com.taltavex.app.fragments.photosfragment.PhotosViewModel;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;

import java.util.Map;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * View model component (Hilt's ViewModelCImpl). Its map builds each @HiltViewModel the activity's
 * key list names, with new repositories over the singleton clients. (PhotosViewModel joins the
 * map once it is built.)
 */
public final class ViewModelCImpl extends ViewModelComponentBase {
    public final SingletonComponentImpl singletonImpl;
    public final ActivityRetainedComponentImpl activityRetainedImpl;

    public ViewModelCImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonImpl = singletonComponentImpl;
        this.activityRetainedImpl = activityRetainedComponentImpl;
    }

    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // The Context given to repositories and view models is the application context from the
        // application module, not an activity.
        Provider<ViewModel> login = () -> new LoginViewModel(new LoginRepo((VolleyManager) this.singletonImpl.volleyManagerProvider.get(),
                ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationModule)));
        Provider<ViewModel> main = () -> new MainViewModel(new MainRepo((VolleyManager) this.singletonImpl.volleyManagerProvider.get()));
        // IScannerViewModel takes its scanner repository, then a photos repository, then the
        // context; PhotosViewModel below takes the two repositories in the opposite order, so each
        // argument list must follow its own constructor.
        Provider<ViewModel> scanner = () -> new IScannerViewModel(
                new IScannerRepo((VolleyManager) this.singletonImpl.volleyManagerProvider.get(),
                        ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationModule)),
                new PhotosRepo((OkHttpClient) this.singletonImpl.okHttpProvider.get()),
                ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationModule));
        Provider<ViewModel> photos = () -> new PhotosViewModel(new PhotosRepo((OkHttpClient) this.singletonImpl.okHttpProvider.get()),
                new IScannerRepo((VolleyManager) this.singletonImpl.volleyManagerProvider.get(),
                        ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationModule)),
                ApplicationContextModule_ProvideContextFactory.provideContext(this.singletonImpl.applicationModule));
        // Keys are fully qualified class names, and LazyClassKeyMap matches a requested Class
        // against them by name. A name given twice makes ImmutableMap.of throw
        // IllegalArgumentException, and a view model needs an entry here to be built through this
        // map.
        return LazyClassKeyMap.of(ImmutableMap.of(
                "com.taltavex.app.fragments.iScanner.IScannerViewModel", scanner,
                "com.taltavex.app.fragments.authentication.LoginViewModel", login,
                "com.taltavex.app.fragments.main.MainViewModel", main,
                "com.taltavex.app.fragments.photosfragment.PhotosViewModel", photos));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.of();
    }
}
