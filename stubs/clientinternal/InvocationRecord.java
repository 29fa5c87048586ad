package clientinternal;

// Stands for Play-services-base's MethodInvocation as app/signin's library copies name it: the values it is
// given.
public final class InvocationRecord {
    public final int methodKey;
    public final int statusCode;
    public final int connectionCode;
    public final long startMillis;
    public final long endMillis;
    public final String moduleId;
    public final String entryPoint;
    public final int serviceId;
    public final int latency;

    public InvocationRecord(int methodKey, int statusCode, int connectionCode, long startMillis, long endMillis, String moduleId, String entryPoint, int serviceId, int latency) {
        this.methodKey = methodKey;
        this.statusCode = statusCode;
        this.connectionCode = connectionCode;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.moduleId = moduleId;
        this.entryPoint = entryPoint;
        this.serviceId = serviceId;
        this.latency = latency;
    }
}
