/*
 * Chooses the factory that builds a fragment's view models: the lazily found owner's default
 * factory when it offers one, else fragment's own.
 */
package app.auth.login;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * {@code by viewModels()}'s factory producer, R8-merged for two fragments (kind 0 LoginFragment, kind 1
 * PhotosFragment): the owner's default factory, else the fragment's (Hilt's, for an entry point).
 */
public final class ViewModelFactory implements Function0 {
    public final Fragment fragment;
    public final Lazy owner;
    public final int kind;

    public ViewModelFactory(Fragment fragment, Lazy owner, int kind) {
        this.fragment = fragment;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object storeOwner = owner.getValue();
        // Reading owner resolves the lazy owner on first use; when the owner is the fragment
        // itself, both branches give the same factory.
        return storeOwner instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelProviderFactory()
                : fragment.getDefaultViewModelProviderFactory();
    }
}
