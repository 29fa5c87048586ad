/*
 * Volley success listener that turns a raw string body into a Resource and resumes a waiting
 * coroutine with it. It keeps the text from the first opening brace onward and trims it. If that
 * text parses as a JSON object, the coroutine resumes with Success carrying the string; otherwise
 * it resumes with an Error message.
 */
package app.barscanner;

import android.util.Log;

import com.android.volley.Response;
import com.taltavex.app.models.Resource;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VolleyResponseHandler implements Response.Listener {
    public final Continuation callback;

    public VolleyResponseHandler(Continuation resourceCallback) {
        this.callback = resourceCallback;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        String raw = (String) response;
        Continuation continuation = this.callback;
        // Only the first 512 characters are logged, with the full length alongside.
        Log.d("VolleyManager", "Response (" + raw.length() + " chars): " + StringsKt.take(raw, 512));
        // Skip anything the server printed before the JSON body.
        int braceIndex = StringsKt.indexOf(raw, '{', 0, false);
        // With no brace, the whole text is kept and then fails the JSON check. Example: ok{"a":1}
        // becomes {"a":1}.
        if (braceIndex >= 0) {
            raw = raw.substring(braceIndex);
            Intrinsics.checkNotNullExpressionValue(raw, "substring(...)");
        }
        String string = StringsKt.trim((CharSequence) raw).toString();
        try {
            // Parsed only to validate it. The parsed object is discarded and the trimmed string is
            // what gets passed on.
            new JSONObject(string);
            continuation.resumeWith(new Resource.Success(string));
        } catch (JSONException e) {
            Log.e("VolleyManager", "Invalid JSON response: " + StringsKt.take(string, 200), e);
            // A JSON failure gives the user a fixed retry message, and only the first 200
            // characters of the text are logged.
            continuation.resumeWith(new Resource.Error("Received invalid response from server. Please try again.", null));
        } catch (Exception e2) {
            Log.e("VolleyManager", "Response processing error", e2);
            String message2 = e2.getMessage();
            // Any other failure includes the exception's message, or Unknown error when it has
            // none.
            continuation.resumeWith(new Resource.Error("Failed to process server response: " + (message2 != null ? message2 : "Unknown error"), null));
        }
    }
}
