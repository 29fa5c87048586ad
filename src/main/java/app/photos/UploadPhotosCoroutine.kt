/*
 * Prepares the scanned photos and either uploads them at once or hands them to the upload queue.
 * It first checks the view model for a barcode and photos, then takes the key and URL from the
 * constructor or from saved login preferences. Connectivity and the repository's failure backoff
 * decide whether to queue. Progress and outcomes are sent to the view model's event channel as
 * Resource values. Every prepared file is tracked so that the finally block deletes it once the
 * upload or enqueue call returns, or after an early return or exception.
 */
package app.photos

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.util.ResourceUtils
import com.taltavex.app.fragments.photosfragment.PhotosViewModel
import com.taltavex.app.models.Resource
import com.taltavex.app.models.apiResponse.LoginResponse
import java.io.File

class UploadPhotosCoroutine(
    private val viewModel: PhotosViewModel,
    private val phpKey: String,
    private val phpUrl: String,
    private val desiredWidth: Int,
    private val desiredHeight: Int
) {

    suspend fun upload() {
        // Declared outside the try so that the finally block can reach every file prepared before
        // an early return or an exception.
        val tempFiles = mutableListOf<File>()

        try {
            viewModel.eventChannel.send(Resource.Loading("Uploading.."))
            val reference = viewModel.reference.value
            val photoList = viewModel.photoList.value
            val eventChannel = viewModel.eventChannel

            // reference holds the scanned barcode, and null or empty means none was scanned.
            if (reference.isNullOrEmpty()) {
                eventChannel.send(Resource.Error<Unit>("Please scan a barcode first."))
                return
            }
            if (photoList.isNullOrEmpty()) {
                eventChannel.send(Resource.Error<Unit>("No photos available to upload."))
                return
            }

            val savedResponse = LoginResponse()
            val appContext = viewModel.context
            ResourceUtils.loadPreferencesInto(savedResponse, appContext, "")

            // An empty constructor argument falls back to the saved login value, and a missing
            // saved value falls back to an empty string.
            var effectivePhpKey = if (phpKey.isEmpty()) savedResponse.logkey ?: "" else phpKey
            var effectivePhpUrl = if (phpUrl.isEmpty()) savedResponse.phUrl ?: "" else phpUrl

            if (effectivePhpUrl.isNotEmpty() && !effectivePhpUrl.startsWith("http")) {
                effectivePhpUrl = "https://$effectivePhpUrl"
            }

            val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
            // The device counts as online only when the active network reports validated
            // connectivity, and having no active network counts as offline.
            val isOnline = capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            val isUnreachable = viewModel.scannerRepo.isInFailureBackoff

            val shouldQueue = !isOnline || isUnreachable
            Log.i("PhotosViewModel", "Pre-check: isOnline=$isOnline unreachable=$isUnreachable → queueImmediately=$shouldQueue")

            val preparedFiles = mutableListOf<File>()
            // Photos whose prepared file comes back null are skipped, so preparedFiles may be
            // shorter than photoList.
            photoList.forEachIndexed { index, uri ->
                val file = viewModel.prepareUploadFile(uri, desiredWidth, desiredHeight, index)
                if (file != null) {
                    preparedFiles.add(file)
                    tempFiles.add(file)
                }
            }

            if (preparedFiles.isEmpty()) {
                eventChannel.send(Resource.Error<Unit>("Failed to process photos. The images may be corrupted or invalid."))
                return
            }

            // A queued upload clears the view model state and reports through Resource.Error, even
            // though its message says the upload is scheduled.
            if (shouldQueue) {
                Log.i("PhotosViewModel", "QUEUING upload for barcode=$reference (offline or unreachable)")
                viewModel.uploadQueue.enqueue(effectivePhpKey, effectivePhpUrl, reference, preparedFiles)
                viewModel.clearState()
                eventChannel.send(Resource.Error<Unit>("Scheduled for upload. Will sync when online."))
                return
            }

            viewModel.uploadPhotos(effectivePhpKey, effectivePhpUrl, reference, preparedFiles)
        } finally {
            // Prepared temporary files are deleted on every path
            tempFiles.forEach { file ->
                try {
                    file.delete()
                } catch (e: Exception) { }
            }
        }
    }
}
