/*
 * An immutable record of one MethodInvocation and the version, batch period and maximum batch size
 * given with it. The constructor stores all four unchecked, so a null record is kept as null.
 */
package app.signin;

import com.google.android.gms.common.internal.MethodInvocation;

// Stands for Play-services-base's package-private telemetry message of GoogleApiManager (common.api.internal.zace):
// one method invocation with the batch settings it is sent under.
public final class InvocationReport {
    public final MethodInvocation record;
    public final int version;
    public final long batchPeriod;
    public final int maxBatchSize;

    public InvocationReport(MethodInvocation record, int version, long batchPeriod, int maxBatchSize) {
        this.record = record;
        this.version = version;
        this.batchPeriod = batchPeriod;
        this.maxBatchSize = maxBatchSize;
    }
}
