/*
 * Makes a view component once view(...) has received a non-null view; the view is only checked,
 * and each build returns a new ServiceViewComponentImpl that takes nothing from it.
 */
package app.di;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the (empty) view component (Hilt's ViewCBuilder).
 */
public final class ViewComponentBuilderImpl implements ViewComponentBuilder {
    public View view;

    @Override
    public ViewComponentBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewComponent build() {
        Preconditions.checkBuilderRequirement(this.view, View.class);
        return new ServiceViewComponentImpl();
    }
}
