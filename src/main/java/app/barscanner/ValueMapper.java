package app.barscanner;

import android.util.Log;

import com.taltavex.app.models.BarCode;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single-function mapper whose branch is chosen by kind.
 */
public final class ValueMapper implements g5.l_2 {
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
            // The corruption is logged and f4.i.b is returned in place of the stored data.
            case 2: {
                e0.c_2 ex = (e0.c_2) obj;
                Intrinsics.checkNotNullParameter(ex, "ex");
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex);
                return f4.i.b;
            }
            case 3:
                // true only for null input.
                return Boolean.valueOf(obj == null);
            // Returns the element when it is an r5.s, otherwise null.
            default: {
                X4.g_2 element = (X4.g_2) obj;
                if (element instanceof r5.s) {
                    return (r5.s) element;
                }
                return null;
            }
        }
    }
}
