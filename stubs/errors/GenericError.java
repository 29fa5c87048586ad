package errors;

import com.google.android.gms.common.api.Status;

// Stands for Play-services-base's ApiException as app/util's TypefaceCompatBase names it: the Status.
public class GenericError extends Exception {
    public final Status status;

    public GenericError(Status status) {
        this.status = status;
    }
}
