/*
 * Prepares the current barcode's photos and either uploads them at once or queues them for later,
 * reporting through the view model's retry channel. It needs a scanned value and at least one
 * photo URI. Each URI is converted by preparePhotoFile, and any URI that yields null is dropped.
 * With a validated network and no repository backoff the files go to uploadPhotos; otherwise they
 * go to the photo queue store and the photos are cleared. In both cases the prepared files are
 * deleted once that path returns.
 */
package app.upload

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.taltavex.app.fragments.iScanner.IScannerViewModel
import com.taltavex.app.models.Resource
import java.io.File

internal class PhotoBatchUpload(
    private val viewModel: IScannerViewModel,
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val finalBcUrl: String,
    private val finalLogkeyForPhotos: String
) {
    suspend operator fun invoke() {
        viewModel.retryChannel.send(Resource.Loading("Uploading.."))
        val scannedValue = viewModel.currentPhoto.value
        val photos = viewModel.photoUris.value

        if (scannedValue.isNullOrEmpty()) {
            viewModel.retryChannel.send(Resource.Error("Please scan a barcode first."))
            return
        }

        if (photos.isNullOrEmpty()) {
            viewModel.retryChannel.send(Resource.Error("No photos available to upload."))
            return
        }

        // Check if we're online and can upload immediately
        val cm = viewModel.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val caps = network?.let { cm.getNetworkCapabilities(it) }
        // This is the same online test as the single barcode upload: a validated network and no
        // failure backoff must both hold.
        val hasInternet = caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        val reachable = !viewModel.repo.isInFailureBackoff
        val isOnline = hasInternet && reachable

        // Queue only if offline or unreachable
        val shouldQueueForConnectivity = !isOnline

        Log.i("IScannerViewModel", "Pre-check: isOnline=$hasInternet unreachable=${!reachable} → queueImmediately=$shouldQueueForConnectivity")

        val landscape = viewModel.landscape.value ?: false
        val preparedFiles = mutableListOf<File>()

        try {
            // Photos are numbered from 1 in list order, so the third URI is prepared as number 3.
            // A failed photo leaves a gap in the numbers but does not stop the rest.
            photos.forEachIndexed { index, uri ->
                viewModel.preparePhotoFile(
                    uri,
                    maxWidth,
                    maxHeight,
                    scannedValue,
                    index + 1,
                    landscape
                )?.let { preparedFiles.add(it) }
            }

            // This is reached only when every photo failed; if some succeed, the upload continues
            // with just the files that were prepared.
            if (preparedFiles.isEmpty()) {
                viewModel.retryChannel.send(Resource.Error("Failed to process photos. The images may be corrupted or invalid."))
                return
            }

            if (shouldQueueForConnectivity) {
                // Device is offline or server unreachable - queue for later
                Log.i("IScannerViewModel", "QUEUING photo upload for barcode=$scannedValue (offline or unreachable)")
                viewModel.photoQueueStore.enqueue(
                    url = finalBcUrl,
                    logkey = finalLogkeyForPhotos,
                    barcode = scannedValue,
                    files = preparedFiles
                )
                viewModel.clearPhotos()
                // Queuing is reported as an Error resource with a scheduling message, the same as
                // on the barcode path.
                viewModel.retryChannel.send(Resource.Error("Scheduled for upload. Will sync when online."))
            } else {
                // Device is online and server is reachable - upload directly (normal path)
                viewModel.uploadPhotos(finalLogkeyForPhotos, finalBcUrl, scannedValue, preparedFiles)
            }
        } finally {
            // Runs on every path, queued or sent, so neither enqueue nor uploadPhotos can
            // use these files after returning.
            preparedFiles.forEach { file ->
                try {
                    file.delete()
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
