/*
 * Sends parameter requests through one Volley queue and exposes them as suspend calls. sendRequest
 * rewrites the url with serverUrl, wraps the caller's continuation and hands it to both the
 * response and error listeners before queuing the request. The class is a singleton, so every
 * caller shares the queue built from the application context.
 */
package com.taltavex.app.fragments;

import app.barscanner.RequestErrorListener;
import app.barscanner.VolleyRequestWithParams;
import app.barscanner.VolleyResponseHandler;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.collections.MapsKt;

import kotlin.coroutines.Continuation;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import dagger.hilt.android.qualifiers.ApplicationContext;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

@Singleton
public final class VolleyManager extends VolleyManagerBase {
    public final RequestQueue requestQueue;

    // Copy of the params with password values replaced by "***"
    public static final LinkedHashMap maskSensitiveParams(VolleyManager volleyManager, HashMap params) {
        // Throws NullPointerException when volleyManager is null; the instance is not otherwise
        // used.
        volleyManager.getClass();
        // mapCapacity sizes the map so every entry fits without a resize, and the copy keeps the
        // iteration order of params.
        LinkedHashMap masked = new LinkedHashMap(MapsKt.mapCapacity(params.size()));
        for (Object entry : params.entrySet()) {
            String name = (String) ((Map.Entry) entry).getKey();
            String value = (String) ((Map.Entry) entry).getValue();
            // The key match ignores case, so {"PWD":"abc","uid":"7"} becomes
            // {"PWD":"***","uid":"7"}; keys and values must be Strings or the casts fail.
            if (StringsKt.equals(name, "pwd", true) || StringsKt.equals(name, "password", true)) {
                value = "***";
            }
            masked.put(name, value);
        }
        return masked;
    }

    @Inject
    public VolleyManager(@ApplicationContext Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        RequestQueue newRequestQueue = Volley.newRequestQueue(context);
        Intrinsics.checkNotNullExpressionValue(newRequestQueue, "newRequestQueue(...)");
        this.requestQueue = newRequestQueue;
    }

    public final Object sendRequest(String url, HashMap params, Continuation continuation) {
        url = serverUrl(url);
        // Resume mode 1 is the cancellable mode, so cancelling the calling coroutine cancels this
        // wait; initCancellability must run before getResult to link it to the caller's Job.
        CancellableContinuationImpl resourceCallback = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        resourceCallback.initCancellability();
        VolleyResponseHandler responseListener = new VolleyResponseHandler(resourceCallback);
        RequestErrorListener errorListener = new RequestErrorListener(this, params, url, resourceCallback);
        VolleyRequestWithParams volleyRequestWithParams = new VolleyRequestWithParams(url, this, params, responseListener, errorListener);
        // An initial timeout of 3000 ms, zero retries and a backoff of 1.0 give each request a
        // single attempt of about 3 s.
        volleyRequestWithParams.setRetryPolicy(new DefaultRetryPolicy(3000, 0, 1.0f));
        this.requestQueue.add(volleyRequestWithParams);
        // Returns the suspension marker until resourceCallback is resumed, or the value straight
        // away if it was already resumed.
        return resourceCallback.getResult();
    }
}
