package api;

import com.google.android.gms.common.api.Status;

// Stands for Play-services-base's ApiException as app/signin's library copies name it: the Status it carries.
public class StatusException extends Exception {
    public final Status status;

    public StatusException(Status status) {
        this.status = status;
    }
}
