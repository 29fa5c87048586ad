/*
 * invoke always returns payload, whatever kind it was built with. A producer built with a fragment
 * as payload therefore hands that same fragment back on every call, and kind is only stored.
 */
package common;

import kotlin.jvm.functions.Function0;

/**
 * R8-merged lambdas; kind 3 is LoginFragment's view-model owner producer ({@code by viewModels()}'s
 * default {@code ownerProducer = { this }}): the fragment is its own view-model store owner.
 */
public final class OwnerProducer implements Function0 {
    public final int kind;
    public final Object payload;

    public OwnerProducer(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            default:
                return payload;
        }
    }
}
