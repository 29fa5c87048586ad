package errors;

import com.google.android.gms.common.api.Status;

// Stands for Play-services-base's ResolvableApiException as app/util's TypefaceCompatBase names it: the Status.
public class ApiError extends Exception {
    public final Status status;

    public ApiError(Status status) {
        this.status = status;
    }
}
