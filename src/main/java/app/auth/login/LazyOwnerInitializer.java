/*
 * Produces the owner of a fragment's view models by calling ownerProducer on each invoke; the cast
 * checks the result, so a producer returning anything but a ViewModelStoreOwner fails with
 * ClassCastException.
 */
package app.auth.login;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/**
 * {@code by viewModels()}'s lazy owner, {@code lazy(NONE) { ownerProducer() }}: R8 merged the lambda
 * of two fragments' view models (kind 0 LoginFragment, kind 1 PhotosFragment); both ask the owner
 * producer once.
 */
public final class LazyOwnerInitializer implements Function0 {
    public final Function0 ownerProducer;
    public final int kind;

    public LazyOwnerInitializer(Function0 ownerProducer, int kind) {
        this.ownerProducer = ownerProducer;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
