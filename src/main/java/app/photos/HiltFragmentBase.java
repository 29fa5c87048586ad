/*
 * Hilt base for the photos fragment that routes the fragment's context, layout inflater and view
 * model factory through a FragmentComponentManager created lazily, once. ensureContextWrapper
 * builds the shared baseContext wrapper that getContext and both onAttach overloads depend on. The
 * injected flag makes the generated-component lookup run on the first attach only.
 */
package app.photos;

import app.barscanner.BaseAuthFragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.taltavex.app.fragments.photosfragment.PhotosFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentBase extends BaseAuthFragment implements GeneratedComponentManagerHolder {
    /**
     * Stays null until the first ensureContextWrapper call, then is reused for the life of this
     * instance.
     */
    public ContextWrapper baseContext;
    /**
     * Read once, together with baseContext; while false, getContext reports null whenever the
     * underlying fragment context is null.
     */
    public boolean contextFixDisabled;
    /**
     * Volatile so the unlocked first null check in componentManager() never sees a partly
     * published manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into the component's context wrapper so views inflated for this
        // fragment get that wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while no manager exists. The second check
        // stops two threads that both saw null from creating two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.baseContext == null) {
            this.baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed from the unwrapped context at the same time as the wrapper, so it is never
            // refreshed afterwards.
            this.contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach the super context is null, so unless the fix is disabled, callers get null
        // instead of the old wrapper.
        if (super.getContext() == null && !this.contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.baseContext;
    }

    /**
     * The deprecated Activity overload. The check rejects a second attach to a different activity.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.baseContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            PhotosEntryPoint entryPoint = (PhotosEntryPoint) generatedComponent();
            PhotosFragment fragment = (PhotosFragment) UnsafeCasts.unsafeCast(this);
            // Nothing is injected; the component is only resolved and checked for null.
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not check that a repeated attach targets the
        // same activity.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement PhotosEntryPoint, or this cast throws
            // ClassCastException.
            PhotosEntryPoint entryPoint = (PhotosEntryPoint) generatedComponent();
            PhotosFragment fragment = (PhotosFragment) UnsafeCasts.unsafeCast(this);
            entryPoint.getClass();
        }
    }

    public HiltFragmentBase() {
    }
}
