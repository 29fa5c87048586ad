package api;

// Stands for Play-services-base's GoogleApiClient.ConnectionCallbacks as app/signin's library copies name it.
public interface ConnectedListener {
    void onConnected();

    void onSuspended(int cause);
}
