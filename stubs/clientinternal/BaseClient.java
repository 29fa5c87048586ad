package clientinternal;

import api.RemoteClient;

// Stands for Play-services-base's BaseGmsClient as app/signin's library copies name it: its connection info,
// its service id and whether a connection is pending.
public abstract class BaseClient implements RemoteClient {
    public ConnectionInfo connectionInfo;
    public int serviceId;

    public abstract boolean isPending();
}
