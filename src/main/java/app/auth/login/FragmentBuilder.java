/*
 * Gathers what a fragment component needs, then makes it: the three parent components must already
 * sit in the public fields, and fragment(...) must have been called. build checks only the
 * fragment, which is not passed on, and hands the parents to FragmentComponentImpl as they are,
 * null included.
 */
package app.auth.login;

import androidx.fragment.app.Fragment;

import app.di.ActivityComponentImpl;
import app.di.ActivityRetainedComponentImpl;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds a fragment component (Hilt's FragmentCBuilder). ActivityComponentImpl fills the three
 * enclosing components before handing it out.
 */
public final class FragmentBuilder implements FragmentComponentBuilder {
    public SingletonComponentImpl singletonImpl;
    public ActivityRetainedComponentImpl activityRetainedImpl;
    public ActivityComponentImpl activityImpl;
    public Fragment fragment;

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        // A null fragment fails here with NullPointerException.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        Preconditions.checkBuilderRequirement(this.fragment, Fragment.class);
        return new FragmentComponentImpl(this.singletonImpl, this.activityRetainedImpl, this.activityImpl);
    }
}
