package app.signin;

import api.ApiHandle;

/**
 * Holds a task with its status code and the feature it concerns. Fields are fixed at construction.
 */
public final class PendingCall {
    public final TaskBase task;
    public final int statusCode;
    public final ApiHandle feature;

    public PendingCall(TaskBase task, int statusCode, ApiHandle feature) {
        this.task = task;
        this.statusCode = statusCode;
        this.feature = feature;
    }
}
