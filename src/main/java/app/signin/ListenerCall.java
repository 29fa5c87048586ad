package app.signin;

import com.google.android.gms.common.api.Api;

import tasks.TaskCompleter;

// Stands for Play-services-base's RemoteCall as app/signin's library copies name it.
public interface ListenerCall {
    void invoke(Api.Client client, TaskCompleter completer);
}
