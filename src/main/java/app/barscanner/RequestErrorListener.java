/*
 * Volley error callback that logs a failed request and resumes a suspended coroutine with a
 * Resource.Error carrying a user-facing message. The request parameters go through
 * VolleyManager.maskSensitiveParams before logging. When a raw response body is present, it is
 * decoded as UTF-8 and logged as well. The message is chosen by the concrete VolleyError subclass
 * and, for auth and server errors, by the HTTP status. The continuation is resumed as the last
 * step.
 */
package app.barscanner;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.taltavex.app.fragments.VolleyManager;
import com.taltavex.app.models.Resource;

import java.util.HashMap;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class RequestErrorListener implements Response.ErrorListener {
    public final String url;
    public final Map<String, String> params;
    public final Continuation callback;
    public final VolleyManager volleyManager;

    /**
     * params is the map sent with the request; here it is only read, to build the masked log line.
     */
    public RequestErrorListener(VolleyManager volleyManager, HashMap params, String url, Continuation callback) {
        this.volleyManager = volleyManager;
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    @Override // com.android.volley.Response.ErrorListener
    public final void onErrorResponse(VolleyError volleyError) {
        // Only this masked result is written to the log; the raw params map is never printed.
        Map<?, ?> masked = this.volleyManager.maskSensitiveParams(this.params);
        NetworkResponse networkResponse = volleyError.networkResponse;
        // When the error carries no response, statusCode stays null and the log line shows "null".
        Integer statusCode = networkResponse != null ? Integer.valueOf(networkResponse.statusCode) : null;
        NetworkResponse bodyResponse = volleyError.networkResponse;
        byte[] data;
        String body;
        // The response and its data array may each be absent; the assignment inside the condition
        // reads data only after the response is known to be non-null.
        if (bodyResponse != null && (data = bodyResponse.data) != null) {
            body = new String(data, Charsets.UTF_8);
        } else {
            body = null;
        }
        Log.e("VolleyManager", "Request failed. url=" + this.url + " params=" + masked + " statusCode=" + statusCode + " error=" + volleyError.getMessage());
        if (body != null) {
            Log.e("VolleyManager", "Server response body: ".concat(body));
        }
        String userMessage;
        // Order matters because in Volley NoConnectionError extends NetworkError. Testing
        // NetworkError first would replace the connection-specific message with the generic
        // network one.
        if (volleyError instanceof TimeoutError) {
            userMessage = "Request timed out. Please check your connection and try again.";
        } else if (volleyError instanceof NoConnectionError) {
            userMessage = "Unable to connect. Please check your internet connection.";
        } else if (volleyError instanceof AuthFailureError) {
            NetworkResponse authResponse = volleyError.networkResponse;
            Integer authStatus = authResponse != null ? Integer.valueOf(authResponse.statusCode) : null;
            // Status 401 or 403 maps to the log-in-again text. Any other status, or no response at
            // all, maps to the check-credentials text.
            userMessage = (authStatus != null && authStatus.intValue() == 401) || (authStatus != null && authStatus.intValue() == 403) ? "Authentication failed. Please log in again." : "Authentication failed. Please check your credentials.";
        } else if (volleyError instanceof ServerError) {
            NetworkResponse serverResponse = volleyError.networkResponse;
            Integer serverStatus = serverResponse != null ? Integer.valueOf(serverResponse.statusCode) : null;
            // Only 503 gets its own text. Status 500, any other status or a missing response all
            // fall back to the generic server message; for example, 502 yields "Server error
            // occurred".
            userMessage = (serverStatus == null || serverStatus.intValue() != 500) ? (serverStatus != null && serverStatus.intValue() == 503) ? "Service temporarily unavailable. Please try again later." : "Server error occurred. Please try again later." : "Server error occurred. Please try again later.";
        } else {
            if (volleyError instanceof NetworkError) {
                userMessage = "Network error occurred. Please check your connection.";
            } else {
                String message = volleyError.getMessage();
                // A blank message such as "   " is treated like a missing one, so the user sees
                // the generic fallback instead of empty text.
                if (message != null && StringsKt.isBlank(message)) {
                    message = null;
                }
                if (message == null) {
                    message = "An unexpected error occurred. Please try again.";
                }
                userMessage = message;
            }
        }
        // A second log entry under the tag Util records the error's class name, for example
        // TimeoutError, and decodes the body again.
        NetworkResponse logResponse = volleyError.networkResponse;
        Log.e("Util", "Network error: " + volleyError.getClass().getSimpleName() + ", StatusCode: " + (logResponse != null ? Integer.valueOf(logResponse.statusCode) : null) + ", Message: " + volleyError.getMessage());
        NetworkResponse logBodyResponse = volleyError.networkResponse;
        byte[] logData;
        String logBody;
        if (logBodyResponse != null && (logData = logBodyResponse.data) != null) {
            logBody = new String(logData, Charsets.UTF_8);
        } else {
            logBody = null;
        }
        if (logBody != null) {
            Log.e("Util", "Server response body: ".concat(logBody));
        }
        // The coroutine resumes normally with a value that is a Resource.Error rather than with an
        // exception, so the awaiting code receives the failure as data.
        this.callback.resumeWith(new Resource.Error(userMessage, null));
    }
}
