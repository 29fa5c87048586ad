/*
 * Reads a pool size once, when the class loads, from a system property. If the value is absent, is
 * not an integer, or reading it throws, the size falls back to 2097152.
 */
package app.json.stream;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public abstract class JsonPoolConfig {
    public static final int POOL_SIZE;

    static {
        Object objM92constructorimpl;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            objM92constructorimpl = StringsKt.toIntOrNull(property);
        } catch (Throwable th) {
            objM92constructorimpl = ResultKt.createFailure(th);
        }
        Object obj = objM92constructorimpl instanceof Result.Failure ? null : objM92constructorimpl;
        Integer num = (Integer) obj;
        POOL_SIZE = num != null ? num.intValue() : 2097152;
    }
}
