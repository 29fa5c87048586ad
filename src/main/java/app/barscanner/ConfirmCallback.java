package app.barscanner;

import app.error.ErrorHolder;
import app.error.ErrorReporter;

import app.ui.HandlerHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmCallback implements Function1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ConfirmCallback(Object obj, int i2, Object obj2) {
        this.kind = i2;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // The Boolean is unboxed but ignored, so credentials are cleared whatever result
            // arrives; a null argument throws.
            case 0:
                ((Boolean) obj).booleanValue();
                ((BaseAuthFragment) this.target).clearSavedCredentials();
                ((Function0) this.argument).invoke();
                return Unit.INSTANCE;
            // The throwable is ignored; only the pending runnable is removed.
            case 1: {
                Throwable throwable = (Throwable) obj;
                ((HandlerHolder) this.target).handler.removeCallbacks((Runnable) this.argument);
                return Unit.INSTANCE;
            }
            // Reports the holder's stored error, not the throwable passed in.
            default: {
                Throwable throwable = (Throwable) obj;
                Object error = ((ErrorHolder) this.argument).error;
                ((ErrorReporter) this.target).report(error);
                return Unit.INSTANCE;
            }
        }
    }
}
