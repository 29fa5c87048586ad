/*
 * Collects a Service through service(...) and turns it into a component in build(), so the two
 * must be called in that order.
 */
package services;

import android.app.Service;

import app.di.ServiceViewComponentImpl;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the (empty) service component (Hilt's ServiceCBuilder). The app declares no service.
 */
public final class ServiceBuilder implements ServiceComponentBuilder {
    public Service service;

    @Override
    public ServiceComponentBuilder service(Service service) {
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponent build() {
        // Throws while the field is still null, that is, if service(...) was never called; the
        // Service is then dropped, since the component is built without arguments.
        Preconditions.checkBuilderRequirement(this.service, Service.class);
        return new ServiceViewComponentImpl();
    }
}
