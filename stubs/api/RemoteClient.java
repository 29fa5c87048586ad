package api;

// Stands for Play-services-base's Api.Client as app/signin's library copies name it: only the type is named.
public interface RemoteClient {
}
