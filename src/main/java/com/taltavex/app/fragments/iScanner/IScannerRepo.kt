/*
 * Sends parameter maps through VolleyManager to a login check, a credential re-login and a scan
 * endpoint. checkLogkey asks whether a key is still valid. refreshLogkeySilently logs in again
 * with credentials saved in PrefsStore and keeps the new key for 30 s. sendScanRequest forwards a
 * barcode list with a key. Transport failures in the first two set lastFailureAt, which
 * isInFailureBackoff turns into a 15 s window that callers can test before retrying.
 */
package com.taltavex.app.fragments.iScanner

import android.content.Context
import android.util.Log
import app.di.PrefsStore
import app.util.ResourceUtils
import com.taltavex.app.fragments.VolleyManager
import com.taltavex.app.models.Resource
import com.taltavex.app.models.apiResponse.LoginResponse
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject
import javax.inject.Inject

class IScannerRepo @Inject constructor(
    private val volleyManager: VolleyManager,
    @ApplicationContext private val context: Context
) {
    /**
     * Held for the whole refresh, so only one re-login runs at a time and later callers find the
     * fresh cache instead of logging in again.
     */
    private val refreshMutex = Mutex()

    /** Cached logkey + timestamp for silent token refresh */
    var cachedLogkey: String? = null
    /**
     * Wall-clock milliseconds of the last successful refresh, 0 until one happens; compared
     * against a 30 s window.
     */
    var logkeyCachedAt: Long = 0L

    /** Time of the last failed request, used for a 15 s backoff */
    @Volatile var lastFailureAt: Long = 0L
    /**
     * Example: a failure at t=100000 ms and a check at t=110000 ms give a gap of 10000, under
     * 15000, so this is true; 0 means no failure was recorded.
     */
    val isInFailureBackoff: Boolean
        get() = lastFailureAt > 0 && System.currentTimeMillis() - lastFailureAt < 15_000L

    suspend fun checkLogkey(logkey: String): Boolean? {
        val params = HashMap<String, String>()
        params["logkey"] = logkey
        val result = volleyManager.sendRequest("https://android.vendor.example/checklogin.php", params)

        return when (result) {
            is Resource.Success -> {
                try {
                    // A null body becomes an empty string, which JSONObject rejects, so the catch
                    // returns null rather than false.
                    val json = JSONObject(result.data ?: "")
                    // A missing or non-numeric result reads as 0, so the answer is false, not
                    // null.
                    val res = json.optInt("result", 0)
                    res == 1
                } catch (e: Exception) {
                    null
                }
            }
            else -> {
                // Only failed requests start the backoff; a parse error or a false answer does
                // not.
                lastFailureAt = System.currentTimeMillis()
                null
            }
        }
    }

    /**
     * Re-login from stored credentials.
     * Serialized via [refreshMutex] — concurrent callers wait for the first to finish.
     * Returns the new (or recently cached) logkey, or null if credentials are missing / login failed.
     */
    suspend fun refreshLogkeySilently(): String? {
        refreshMutex.withLock {
            // Re-check cache after acquiring lock
            val now = System.currentTimeMillis()
            // Example: refreshed at t=1000 ms and asked again at t=20000 ms, the 19000 ms gap is
            // under 30000, so the cached key returns with no request.
            if (cachedLogkey != null && now - logkeyCachedAt < 30_000L) {
                Log.d("IScannerRepo", "silentRefreshLogkey: returning cached logkey")
                return cachedLogkey
            }

            val prefsStore = PrefsStore(context)
            val license = prefsStore.getString("saved_license", "")
            val uid = prefsStore.getString("saved_uid", "")
            val pwd = prefsStore.getString("saved_password", "")
            // Any missing credential ends the call here, with no request and no backoff set.
            if (license.isEmpty() || uid.isEmpty() || pwd.isEmpty()) {
                Log.w("IScannerRepo", "silentRefreshLogkey: no cached credentials")
                return null
            }

            val params = HashMap<String, String>()
            params["license"] = license
            params["uid"] = uid
            params["pwd"] = pwd
            val result = volleyManager.sendRequest("https://android.vendor.example/applogin.php", params)

            return when (result) {
                is Resource.Success -> {
                    try {
                        val response = LoginResponse()
                        ResourceUtils.populateFields(response, context, result.data ?: "")
                        // The server refused the login, so the result is null and the cache is
                        // unchanged.
                        if (response.result != 1) {
                            null
                        } else {
                            val logkey = response.logkey
                            // A result of 1 with no logkey still returns null and leaves prefs and
                            // cache untouched.
                            if (logkey != null) {
                                ResourceUtils.savePreferences(response, context, "")
                                cachedLogkey = logkey
                                logkeyCachedAt = System.currentTimeMillis()
                                Log.d("IScannerRepo", "silentRefreshLogkey: success")
                            }
                            logkey
                        }
                    } catch (e: Exception) {
                        Log.e("IScannerRepo", "silentRefreshLogkey: parse error", e)
                        null
                    }
                }
                else -> {
                    lastFailureAt = System.currentTimeMillis()
                    null
                }
            }
        }
    }

    suspend fun sendScanRequest(
        bclist: String,
        logkey: String,
        url: String,
        scanType: String,
    ): Resource<String> {
        val params = HashMap<String, String>()
        params["type"] = scanType
        params["bclist"] = bclist
        params["logkey"] = logkey
        // Failures here do not set lastFailureAt; the Resource goes back to the caller unchanged.
        return volleyManager.sendRequest(url, params)
    }
}
