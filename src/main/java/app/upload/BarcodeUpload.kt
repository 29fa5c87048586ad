/*
 * Uploads one scanned barcode and reports progress and the outcome through the view model's upload
 * channel. Empty constructor values fall back to values loaded from preferences into a
 * LoginResponse, and the server address gets an https scheme when it has none. With a validated
 * network and no repository backoff, the barcode is sent directly: a failed send goes into the
 * upload store queue, and a successful one is recorded in history. Otherwise the work is handed to
 * the view model's queueUpload.
 */
package app.upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.di.UploadStore
import app.util.ResourceUtils
import com.taltavex.app.fragments.iScanner.IScannerViewModel
import com.taltavex.app.models.Resource
import com.taltavex.app.models.UploadHistoryEntry
import com.taltavex.app.models.apiResponse.LoginResponse
import java.util.UUID

internal class BarcodeUpload(
    private val viewModel: IScannerViewModel,
    private val logkey: String,
    private val bcUrl: String,
    private val barcode: String
) {
    suspend operator fun invoke() {
        viewModel.uploadChannel.send(Resource.Loading("Uploading.."))

        val loginResponse = LoginResponse()
        ResourceUtils.loadPreferencesInto(loginResponse, viewModel.context, "")

        // Constructor values take priority; an empty one falls back to the stored value, and a
        // missing stored value gives an empty string.
        val finalLogkey = logkey.ifEmpty { loginResponse.logkey ?: "" }
        val finalBcUrl = bcUrl.ifEmpty { loginResponse.bcUrl ?: "" }
        val baseUrl = if (finalBcUrl.isNotEmpty() && !finalBcUrl.startsWith("http"))
            "https://$finalBcUrl" else finalBcUrl

        val cm = viewModel.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val net = cm.activeNetwork
        val caps = net?.let { cm.getNetworkCapabilities(it) }
        // VALIDATED, not just INTERNET, is required, so a network the system has not confirmed as
        // working counts as offline.
        val hasNetwork = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true

        if (hasNetwork && !viewModel.repo.isInFailureBackoff) {
            // A null from either resolver ends the upload with nothing sent or queued, and this
            // method sends nothing further on the channel.
            val resolvedLogkey = viewModel.resolveBarcode(finalLogkey, barcode, baseUrl) ?: return
            val resolvedBaseUrl = viewModel.resolveBaseUrl(baseUrl, resolvedLogkey, barcode) ?: return
            when (val result = viewModel.repo.sendScanRequest(barcode, resolvedLogkey, resolvedBaseUrl, viewModel.scanMode)) {
                is Resource.Error -> {
                    // Direct upload failed - keep it for a later retry
                    try {
                        // Queued with the resolved key and URL, not the raw inputs; if enqueueing
                        // throws, the original send error is reported instead.
                        viewModel.uploadStore.enqueueUpload(barcode, resolvedLogkey, resolvedBaseUrl, viewModel.scanMode)
                        viewModel.resetScanner()
                        viewModel.uploadChannel.send(Resource.Error("Scheduled for upload. Will sync when online."))
                    } catch (_: Exception) {
                        viewModel.uploadChannel.send(Resource.Error("Upload failed: ${result.message}"))
                    }
                }
                else -> {
                    UploadStore(viewModel.context, 0).addHistoryEntry(
                        UploadHistoryEntry(UUID.randomUUID().toString(), "barcode", barcode)
                    )
                    viewModel.uploadChannel.send(result)
                }
            }
        } else {
            viewModel.queueUpload(barcode, finalLogkey, baseUrl)
        }
    }
}
