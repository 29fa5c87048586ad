package app.signin;

import clientinternal.InvocationRecord;

// Stands for Play-services-base's package-private telemetry message of GoogleApiManager (common.api.internal.zace):
// one method invocation with the batch settings it is sent under.
public final class InvocationReport {
    public final InvocationRecord record;
    public final int version;
    public final long batchPeriod;
    public final int maxBatchSize;

    public InvocationReport(InvocationRecord record, int version, long batchPeriod, int maxBatchSize) {
        this.record = record;
        this.version = version;
        this.batchPeriod = batchPeriod;
        this.maxBatchSize = maxBatchSize;
    }
}
