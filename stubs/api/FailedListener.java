package api;

import connection.ConnectionOutcome;

// Stands for Play-services-base's GoogleApiClient.OnConnectionFailedListener as app/signin's library copies name it.
public interface FailedListener {
    void onConnectionFailed(ConnectionOutcome outcome);
}
