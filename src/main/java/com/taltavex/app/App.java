/*
 * Builds the singleton dependency component on first demand. The component manager holds a factory
 * that wraps this application in an ApplicationContextModule, and generatedComponent returns
 * whatever that manager has built. onCreate forces the build before super.onCreate runs, and the
 * injected flag keeps hiltInternalInject from doing its work twice.
 */
package com.taltavex.app;

import android.app.Application;

import app.di.SingletonComponentImpl;
import app.di.SingletonEntryPoint;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The application. It builds the hand-written singleton component in app/di the way Hilt's
 * generated Hilt_App would: lazily, through an ApplicationComponentManager, and at the latest in
 * onCreate.
 */
public class App extends Application implements GeneratedComponentManagerHolder {
    /**
     * The lambda captures this but runs only when the component is first asked for, so the
     * application is fully constructed by then.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new SingletonComponentImpl(new ApplicationContextModule(this)));

    private boolean injected = false;

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        if (!this.injected) {
            this.injected = true;
            // App has no injected fields: the cast only builds the component.
            SingletonEntryPoint entryPoint = (SingletonEntryPoint) this.generatedComponent();
        }
    }
}
