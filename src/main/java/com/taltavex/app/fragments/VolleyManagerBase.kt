package com.taltavex.app.fragments

import com.taltavex.app.models.Resource

/**
 * VolleyManager's face to Kotlin: sendRequest, which VolleyManager (Java) implements as the compiler
 * builds a suspend function (with the caller's continuation), is a suspend function to its Kotlin callers.
 */
abstract class VolleyManagerBase {
    /**
     * Form POST of params to url; suspends until Volley answers with Resource.Success (the JSON
     * body) or Resource.Error (a user-facing message).
     */
    abstract suspend fun sendRequest(url: String, params: HashMap<String, String>): Resource<String>

    // VolleyManager.maskSensitiveParams for callers holding the params as a Map.
    fun maskSensitiveParams(params: Map<String, String>): LinkedHashMap<*, *> =
        VolleyManager.maskSensitiveParams(this as VolleyManager, HashMap(params))

    /**
     * The hosts in the code are *.example placeholders; the system property "taltavex.server"
     * (e.g. http://127.0.0.1:8080) points them at a real server. sendRequest builds every request
     * on the URL this gives.
     */
    fun serverUrl(url: String): String =
        System.getProperty("taltavex.server")?.let { url.replace(Regex("^https?://[^/]+\\.example"), it) } ?: url
}
