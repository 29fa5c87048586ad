/*
 * Takes a non-null View through view(...), and then build() checks that it was given; view must be
 * called before build.
 */
package views;

import android.view.View;

import app.di.ServiceViewComponentImpl;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the (empty) view-with-fragment component (Hilt's ViewWithFragmentCBuilder).
 */
public final class ViewBuilder implements ViewWithFragmentComponentBuilder {
    public View view;

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
        // Throws while the field is still null; the View is not passed on, as the component is
        // created without arguments.
        Preconditions.checkBuilderRequirement(this.view, View.class);
        return new ServiceViewComponentImpl();
    }
}
