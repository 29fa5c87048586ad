package com.taltavex.app.fragments

import android.content.Context
import app.barscanner.RequestErrorListener
import app.barscanner.VolleyRequestWithParams
import app.barscanner.VolleyResponseHandler
import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.taltavex.app.models.Resource
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.suspendCancellableCoroutine
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VolleyManager @Inject constructor(@ApplicationContext context: Context) {
    /**
     * Built once from the application context, so the singleton keeps a single queue and its
     * dispatcher threads for the app's lifetime.
     */
    val requestQueue: RequestQueue = Volley.newRequestQueue(context)

    // Copy of the params with password values replaced by "***"
    fun maskSensitiveParams(params: Map<String, String>): LinkedHashMap<String, String> {
        // The input map is not modified, and keys keep its iteration order.
        val masked = LinkedHashMap<String, String>(params.size)
        for ((key, value) in params) {
            masked[key] = if (key.equals("pwd", true) || key.equals("password", true)) "***" else value
        }
        return masked
    }

    /**
     * Form POST of params to url; suspends until Volley answers with Resource.Success (the JSON
     * body) or Resource.Error (a user-facing message).
     */
    suspend fun sendRequest(url: String, params: HashMap<String, String>): Resource<String> =
        suspendCancellableCoroutine { continuation ->
            // The hosts in the code are *.example placeholders; the system property
            // "taltavex.server" (e.g. http://127.0.0.1:8080) points them at a real server.
            val target = System.getProperty("taltavex.server")
                ?.let { url.replace(Regex("^https?://[^/]+\\.example"), it) } ?: url
            val request = VolleyRequestWithParams(target, this, params, VolleyResponseHandler(continuation),
                RequestErrorListener(this, params, target, continuation))
            // 3000 ms timeout, zero retries, backoff 1.0: a request that times out fails once after 3
            // s and is not resent.
            request.retryPolicy = DefaultRetryPolicy(3000, 0, 1.0f)
            requestQueue.add(request)
        }
}
