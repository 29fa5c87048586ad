/*
 * Volley string request that supplies a parameter map and logs each request with sensitive values
 * masked by the manager. The constructor always makes a POST (method 1) with kind 1, so getParams
 * supplies the body and getUrl returns the plain URL. The kind-0 branch instead appends the
 * parameters to the URL as a query string.
 */
package app.barscanner;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.taltavex.app.fragments.VolleyManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class VolleyRequestWithParams extends StringRequest {
    public final int kind;
    public final VolleyManager manager;
    public final Map params;

    public VolleyRequestWithParams(String str, VolleyManager volleyManager, HashMap map, VolleyResponseHandler responseHandler, Response.ErrorListener errorHandler) {
        // Method 1 is Volley's POST.
        super(1, str, responseHandler, errorHandler);
        this.kind = 1;
        this.manager = volleyManager;
        this.params = map;
    }

    @Override // com.android.volley.Request
    public final Map getParams() {
        return this.params;
    }

    @Override // com.android.volley.toolbox.StringRequest, com.android.volley.Request
    public final String getUrl() {
        Map map = this.params;
        // Masking runs on every getUrl call.
        LinkedHashMap maskedParams = this.manager.maskSensitiveParams(map);
        // Any nonzero kind is handled as POST: the URL is returned unchanged and the parameters
        // travel in the body.
        if (this.kind != 0) {
            String url = super.getUrl();
            Log.d("VolleyManager", "Request method=POST url=" + url + " params=" + maskedParams);
            Intrinsics.checkNotNull(url);
            return url;
        }
        Uri.Builder builderBuildUpon = Uri.parse(super.getUrl()).buildUpon();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // Keys and values are cast to String, so non-string entries throw, and Uri.Builder
            // percent-encodes them. Example: a base of host/path with a=1 yields host/path?a=1.
            builderBuildUpon.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
        String string = builderBuildUpon.build().toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // The full URL carries the unmasked parameters, so only the base URL is logged.
        Log.d("VolleyManager", "Request method=GET url=" + super.getUrl() + " params=" + maskedParams);
        return string;
    }
}
