/*
 * Function1 adapter whose kind picks the action. Kind 0 clears a BaseAuthFragment's saved
 * credentials and then runs a Function0 follow-up. Other kinds remove a Runnable from a Handler's
 * queue when given a Throwable.
 */
package app.barscanner;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ConfirmCallback(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            // The value must be a Boolean or the cast fails, but true and false are handled the
            // same way.
            case 0:
                ((Boolean) value).booleanValue();
                ((BaseAuthFragment) this.target).clearSavedCredentials();
                ((Function0) this.argument).invoke();
                return Unit.INSTANCE;
            default: {
                // Target must be a Handler and argument a Runnable, or the casts fail.
                Throwable throwable = (Throwable) value;
                ((Handler) this.target).removeCallbacks((Runnable) this.argument);
                return Unit.INSTANCE;
            }
        }
    }
}
