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
    public final int invoke;

    public ValueMapper(int kind) {
        this.invoke = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.invoke) {
            case 0: {
                BarCode code = (BarCode) obj;
                Intrinsics.checkNotNullParameter(code, "it");
                return code.getBarCode();
            }
            case 1:
                return Unit.INSTANCE;
            case 3:
                // true only for null input.
                return Boolean.valueOf(obj == null);
            // Returns the element when it is a CoroutineDispatcher, otherwise null.
            default: {
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                if (element instanceof CoroutineDispatcher) {
                    return (CoroutineDispatcher) element;
                }
                return null;
            }
        }
    }
}
