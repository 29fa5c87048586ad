/*
 * Retries a list of queued barcode uploads one at a time, using the view model's repository and
 * upload store. For each pending item it checks connectivity and validates the stored logkey with
 * the server. An invalid or empty key is replaced by a silently refreshed one, which is written
 * back to the store. The item is then sent and marked done or failed. An unreachable server stops
 * the whole pass, while a lost network or a refresh that returns null only skips the current item,
 * and other exceptions are logged per item so the loop goes on.
 */
package app.upload

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.di.UploadStore
import com.taltavex.app.fragments.iScanner.IScannerViewModel
import com.taltavex.app.models.PendingUpload
import com.taltavex.app.models.Resource
import com.taltavex.app.models.UploadHistoryEntry
import kotlinx.coroutines.CancellationException

internal class PendingUploadRetry(
    private val uploads: List<PendingUpload>,
    private val viewModel: IScannerViewModel
) {
    suspend operator fun invoke() {
        for (upload in uploads) {
            // Done and failed uploads stay in the queue, as in UploadSyncManager: only pending ones
            // are sent again.
            if (upload.status != "pending") continue
            try {
                // Check if network is still available
                val cm = viewModel.networkMonitor.connectivityManager as ConnectivityManager
                val network = cm.activeNetwork
                val caps = network?.let { cm.getNetworkCapabilities(it) }
                // Unlike the direct upload paths, this requires only the INTERNET capability, not
                // VALIDATED. The check runs again for each item, so if the network drops mid-pass,
                // each remaining item is skipped in turn.
                val isNetworkAvailable = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

                if (!isNetworkAvailable) {
                    Log.d("IScannerViewModel", "Network unavailable - will retry upload ${upload.id} later")
                    continue
                }

                // Pre-check if server is reachable before refreshing logkey
                val isValid: Boolean? = if (upload.logkey.isNotEmpty()) {
                    viewModel.repo.checkLogkey(upload.logkey)
                } else false  // Empty logkey = treat as invalid

                // checkLogkey has three outcomes here: true keeps the key, false forces a refresh,
                // and null ends the pass. An empty logkey is never checked with the server and
                // goes straight to refresh.
                if (isValid == null) {
                    // Server unreachable - skip all remaining uploads, retry later
                    Log.w("IScannerViewModel", "Server unreachable - will retry upload ${upload.id} later")
                    break
                }

                // Use existing logkey or obtain new one if needed
                val logkey = if (upload.logkey.isNotEmpty() && isValid) {
                    upload.logkey
                } else {
                    val newKey = viewModel.repo.refreshLogkeySilently()
                    if (newKey == null) {
                        Log.w("IScannerViewModel", "Skipping upload ${upload.id} - session expired and offline")
                        continue
                    }
                    // The new key is stored against this upload before sending, so it persists
                    // even if the send below fails.
                    viewModel.uploadStore.setLogkey(upload.id, newKey)
                    newKey
                }

                val result = viewModel.repo.sendScanRequest(
                    upload.barcodeList, logkey, upload.bcUrl, upload.scanType
                )

                when (result) {
                    is Resource.Success -> {
                        Log.d("IScannerViewModel", "Upload ${upload.id} successful")
                        viewModel.uploadStore.markUploadDone(upload.id)
                        UploadStore(viewModel.context, 0).addHistoryEntry(
                            UploadHistoryEntry(upload.id, "barcode", upload.barcodeList)
                        )
                    }
                    is Resource.Error -> {
                        Log.e("IScannerViewModel", "Upload ${upload.id} failed: ${result.message}")
                        viewModel.uploadStore.markUploadFailed(upload.id)
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // A cancelled retry stops here instead of going on with the next upload.
                if (e is CancellationException) throw e
                Log.e("IScannerViewModel", "Error processing upload ${upload.id}", e)
            }
        }
    }
}
