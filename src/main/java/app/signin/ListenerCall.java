package app.signin;

import api.RemoteClient;

import tasks.TaskCompleter;

// Stands for Play-services-base's RemoteCall as app/signin's library copies name it.
public interface ListenerCall {
    void invoke(RemoteClient client, TaskCompleter completer);
}
