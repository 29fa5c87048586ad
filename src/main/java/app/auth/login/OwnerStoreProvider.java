/*
 * Answers a view-model request from a lazily found owner; the Lazy resolves the owner on first use
 * and gives the same one after. Kinds 0 and 2 get its ViewModelStore, and every other kind takes
 * the extras branch.
 */
package app.auth.login;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * {@code by viewModels()}'s store and extras producers over the lazy owner, R8-merged for two
 * fragments: kinds 0 (LoginFragment) and 2 (PhotosFragment) give the owner's view-model store, kinds 1
 * and 3 its default creation extras (empty when it has no default factory).
 */
public final class OwnerStoreProvider implements Function0 {
    public final Lazy owner;
    public final int kind;

    public OwnerStoreProvider(Lazy owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        switch (kind) {
            case 0:
            case 2:
                return storeOwner.getViewModelStore();
            default:
                // A Fragment implements HasDefaultViewModelProviderFactory, so kind 1 with a
                // fragment owner returns that fragment's own default extras.
                return storeOwner instanceof HasDefaultViewModelProviderFactory
                        ? ((HasDefaultViewModelProviderFactory) storeOwner).getDefaultViewModelCreationExtras()
                        : CreationExtras.Empty.INSTANCE;
        }
    }
}
