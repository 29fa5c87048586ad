package app.signin;

import com.google.android.gms.common.api.GoogleApi;

/**
 * Holds a task with its status code and the API it concerns. Fields are fixed at construction.
 */
public final class PendingCall {
    public final TaskBase task;
    public final int statusCode;
    public final GoogleApi api;

    public PendingCall(TaskBase task, int statusCode, GoogleApi api) {
        this.task = task;
        this.statusCode = statusCode;
        this.api = api;
    }
}
