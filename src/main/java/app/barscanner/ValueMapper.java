package app.barscanner;

import android.util.Log;

import com.taltavex.app.models.BarCode;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Single-function mapper whose branch is chosen by kind.
 * (Its merged Firebase-sessions kind is left out: this build has no Firebase.)
 */
public final class ValueMapper implements Function1 {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                BarCode code = (BarCode) value;
                Intrinsics.checkNotNullParameter(code, "it");
                return code.getBarCode();
            }
            case 1:
                return Unit.INSTANCE;
            case 3:
                // true only for null input.
                return Boolean.valueOf(value == null);
            // Returns the element when it is a CoroutineDispatcher, otherwise null.
            default: {
                CoroutineContext.Element element = (CoroutineContext.Element) value;
                if (element instanceof CoroutineDispatcher) {
                    return (CoroutineDispatcher) element;
                }
                return null;
            }
        }
    }
}
