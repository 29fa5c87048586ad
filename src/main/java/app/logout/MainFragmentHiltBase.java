/*
 * A Hilt base for MainFragment that wraps its context in a component-aware wrapper and fills its
 * repositories when it is attached. Both onAttach overloads call initContextWrapper and then
 * inject. getContext returns the wrapper, so lookups through the fragment's context reach the
 * fragment component. The component manager is built lazily under a lock and supplies the
 * generated component. inject casts that component to the concrete fragment component to build the
 * scanner, photos and main repositories.
 */
package app.logout;

import app.barscanner.BaseAuthFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.taltavex.app.fragments.VolleyManager;
import com.taltavex.app.fragments.main.MainFragment;
import com.taltavex.app.fragments.main.MainRepo;
import com.taltavex.app.fragments.photosfragment.PhotosRepo;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import okhttp3.OkHttpClient;

import app.di.ActivityComponentImpl;
import app.di.FragmentComponentImpl;

public abstract class MainFragmentHiltBase extends BaseAuthFragment implements GeneratedComponentManagerHolder {

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public final Context getContext() {
        // When the host context is gone and the fix is not disabled, this returns null instead of
        // a wrapper around a detached context; otherwise the wrapper is created on demand.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initContextWrapper();
            return this.componentContext;
        }
    }

    /** @noinspection deprecation*/
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper from the first attach keeps its activity, so attaching again to a different
        // activity fails here.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through the cloned inflater gives the fragment's views the Hilt wrapper as
        // their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wrapping the default factory lets Hilt-annotated view models be created, while other
        // view models still go to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    public final void initContextWrapper() {
        // The wrapper and the flag are set once and reused by every later attach and getContext
        // call.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The field is volatile so that, with the double check below, other threads see a fully built
     * manager without taking the lock.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                // Checking again inside the lock means two threads that both saw null create only
                // one manager.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public boolean injected = false;

    // Fills MainFragment's injected repositories from the Hilt component once.
    public final void inject() {
        if (!this.injected) {
            // Because the flag is set before the repositories are built, the second onAttach call
            // in one attach sequence does not rebuild them.
            this.injected = true;
            MainFragmentEntryPoint entryPoint = (MainFragmentEntryPoint) this.generatedComponent();
            MainFragment injectedFragment = (MainFragment) UnsafeCasts.unsafeCast(this);
            FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) entryPoint;
            ActivityComponentImpl activityComponent = fragmentComponent.activityImpl;
            // The scanner repository comes from the activity component. The other two wrap
            // providers held by the singleton component, and a new PhotosRepo and MainRepo are
            // built for each fragment instance.
            injectedFragment.iScannerRepo = activityComponent.createScannerRepo();
            injectedFragment.photosRepo = new PhotosRepo((OkHttpClient) activityComponent.singletonImpl.okHttpProvider.get());
            injectedFragment.mainRepo = new MainRepo((VolleyManager) fragmentComponent.singletonImpl.volleyManagerProvider.get());
        }
    }
}
