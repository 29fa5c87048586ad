/*
 * Hosts the whole UI in one activity. It applies the saved locale to its base context and builds
 * its activity component as soon as a context is available. On a first launch it puts a
 * NavHostFragment for the navigation graph into the content view. The component manager is created
 * lazily under a lock, and the saved-state holder it supplies gets the default creation extras on
 * create and is cleared on destroy.
 */
package com.taltavex.app;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import app.di.ActivityEntryPoint;
import app.util.LocaleUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The one activity: a Hilt activity (the logic of Hilt's generated Hilt_MainActivity) whose
 * content is a NavHostFragment on the navigation graph, starting at the login screen.
 */
public class MainActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Volatile together with componentManagerLock gives double-checked locking: a reader sees
     * either null or a fully built manager, never a half-built one.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public MainActivity() {
        super();
        // Registered in the constructor, so inject runs when super.onCreate dispatches context
        // availability, before any code in this class's onCreate body.
        addOnContextAvailableListener(context -> inject());
    }

    // The language chosen in the settings (stored as app_language) applies from the start.
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleUtils.onAttach(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
        // On recreation the fragment manager restores the host and its back stack itself.
        if (savedInstanceState == null) {
            NavHostFragment host = NavHostFragment.create(R.xml.nav_graph);
            // commitNow runs the transaction at once, so the host is attached and set as primary
            // before onCreate returns. Being the primary navigation fragment lets it handle back
            // presses for its back stack.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, host)
                    .setPrimaryNavigationFragment(host)
                    .commitNow();
        }
    }

    private void initSavedStateHandleHolder() {
        this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        if (this.savedStateHandleHolder.isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that arrives before onCreate has assigned the holder.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            // MainActivity has no injected fields: the cast only builds the activity component.
            ActivityEntryPoint entryPoint = (ActivityEntryPoint) this.generatedComponent();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so view models that Hilt builds come from the activity
        // component and all others fall back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
