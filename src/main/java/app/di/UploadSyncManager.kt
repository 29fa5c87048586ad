package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.queue.PhotoQueueStore
import app.util.ResourceUtils
import com.taltavex.app.fragments.iScanner.IScannerRepo
import com.taltavex.app.fragments.photosfragment.PhotosRepo
import com.taltavex.app.models.PendingPhotoUpload
import com.taltavex.app.models.PendingUpload
import com.taltavex.app.models.Resource
import com.taltavex.app.models.UploadHistoryEntry
import com.taltavex.app.models.apiResponse.LoginResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends queued scans and photos directly to the server when network is available.
 * Triggered via [startSync].
 * Retries up to 5 times before marking permanently failed.
 */
class UploadSyncManager(
    private val scannerRepo: IScannerRepo,
    private val photoRepo: PhotosRepo,
    internal val context: Context,
) {

    /**
     * Starts async sync of all pending barcode scans and photo uploads if a validated network is available.
     */
    fun startSync(logKey: String? = null) {
        // Both an active network and NET_CAPABILITY_VALIDATED are required, so a connected but
        // unvalidated network ends the call here without starting a sync.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        val hasNetwork = network != null &&
            cm.getNetworkCapabilities(network)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true
        if (!hasNetwork) {
            return
        }

        // Mode 1 selects the queue file, while mode 0 further down selects the history file.
        val uploadStore = UploadStore(context, 1)
        val photoStore = PhotoQueueStore(context)

        // Only items with status "pending" count here, so a queue holding just done or failed
        // items never launches the coroutine.
        if (!uploadStore.hasPendingUploads() && !photoStore.hasPendingUploads()) {
            return
        }

        // One run at a time: a second run beside it would send the same items again, and each
        // run's whole-list saves would overwrite the other's status and retry updates.
        if (!syncing.compareAndSet(false, true)) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The logkey is resolved once and shared by every item in this run, and the logkey
            // stored on each queued upload is not passed on.
            val effectiveLogkey = resolveLogkey(logKey)
            // Without a logkey every send would fail and count a retry, so the run ends here.
            if (effectiveLogkey.isNullOrEmpty()) {
                Log.w("UploadSyncManager", "Cannot sync — no valid logkey available")
                return@launch
            }

            val response = LoginResponse()
            // These saved preferences supply the fallback barcode and photo URLs for items that
            // carry no URL of their own.
            ResourceUtils.loadPreferencesInto(response, context, "")

            // Sync barcode uploads
            uploadStore.getPendingUploads().forEach { upload ->
                if (upload.status == "done" || upload.status == "failed") {
                    // This acts like continue, so any status other than done or failed is
                    // attempted.
                    return@forEach
                }

                // Items are sent one at a time, because each suspend call finishes before the next
                // item starts.
                uploadBarcode(upload, uploadStore, effectiveLogkey, response)
            }

            // Sync photo uploads
            photoStore.getPendingUploads().forEach { upload ->
                if (upload.status == "done" || upload.status == "failed") {
                    return@forEach
                }

                uploadPhotos(upload, photoStore, effectiveLogkey, response)
            }
        }.invokeOnCompletion { syncing.set(false) }
    }

    /**
     * The barcode half of a sync run as syncAll runs it: each queued upload that is neither
     * done nor failed, one at a time, with one logkey.
     */
    suspend fun syncBarcodes(uploadStore: UploadStore, logkey: String?, response: LoginResponse) {
        uploadStore.getPendingUploads().forEach { upload ->
            if (upload.status == "done" || upload.status == "failed") return@forEach
            uploadBarcode(upload, uploadStore, logkey, response)
        }
    }

    /** The photo half of a sync run, as [syncBarcodes] for the photo queue. */
    suspend fun syncPhotos(photoStore: PhotoQueueStore, logkey: String?, response: LoginResponse) {
        photoStore.getPendingUploads().forEach { upload ->
            if (upload.status == "done" || upload.status == "failed") return@forEach
            uploadPhotos(upload, photoStore, logkey, response)
        }
    }

    suspend fun uploadBarcode(
        upload: PendingUpload,
        uploadStore: UploadStore,
        effectiveLogkey: String?,
        response: LoginResponse
    ) {
        try {
            val url = buildUrl(upload.bcUrl, response.bcUrl)
            if (url == null) {
                Log.w("UploadSyncManager", "Barcode upload " + upload.id + " skipped — URL unavailable")
                // No retry is counted on this path, so the item stays pending and is tried on
                // every sync until a URL is found.
                return
            }

            val result = scannerRepo.sendScanRequest(upload.barcodeList, effectiveLogkey.orEmpty(), url, upload.scanType)

            if (result is Resource.Success) {
                Log.d("UploadSyncManager", "Barcode upload " + upload.id + " synced OK")
                // The item is marked done before the history write, so a failure while writing
                // history still leaves it done.
                uploadStore.markUploadDone(upload.id)

                val historyManager = UploadStore(context, 0)
                val entry = UploadHistoryEntry(
                    id = UUID.randomUUID().toString(),
                    type = "barcode",
                    barcode = upload.barcodeList.take(50),
                    timestamp = System.currentTimeMillis(),
                    status = "success"
                )
                historyManager.addHistoryEntry(entry)
            } else {
                val error = (result as? Resource.Error)?.message ?: "unknown error"
                Log.w("UploadSyncManager", "Barcode upload " + upload.id + " failed: " + error)
                uploadStore.incrementRetryCount(upload.id)

                // retryCount is the value read before the increment, so adding one matches the
                // stored count. For example, a snapshot of 4 is stored as 5 and the item is marked
                // failed on its fifth failure.
                if (upload.retryCount + 1 >= 5) {
                    Log.e("UploadSyncManager", "Barcode upload " + upload.id + " exceeded max retries — marking failed")
                    uploadStore.markUploadFailed(upload.id)
                }
            }
        } catch (e: Exception) {
            // Exceptions do not increment the retry count, so these attempts never bring the item
            // closer to being marked failed.
            Log.e("UploadSyncManager", "Error syncing barcode upload " + upload.id, e)
        }
    }

    suspend fun uploadPhotos(
        upload: PendingPhotoUpload,
        photoStore: PhotoQueueStore,
        effectiveLogkey: String?,
        response: LoginResponse
    ) {
        try {
            // Verify files still exist on disk
            val files: MutableList<File> = ArrayList()
            for (path in upload.filePaths) {
                files.add(File(path))
            }

            // Filter out missing files
            val validFiles: MutableList<File> = ArrayList()
            for (f in files) {
                if (f.exists()) {
                    validFiles.add(f)
                }
            }

            // When every file is gone, the item is closed without a request or a history entry, so
            // it does not retry forever.
            if (validFiles.isEmpty()) {
                Log.w("UploadSyncManager", "Photo upload " + upload.id + " has no files on disk, marking done")
                photoStore.markUploadDone(upload.id)
                return
            }

            // This check comes after the file check, so an item with no files on disk is marked
            // done even when no URL exists.
            val url = buildUrl(upload.url, response.phUrl)
            if (url == null) {
                Log.w("UploadSyncManager", "Photo upload " + upload.id + " skipped — URL unavailable")
                return
            }

            // Runs the upload on the IO dispatcher
            val result = photoRepo.uploadPhotos(
                effectiveLogkey.orEmpty(),
                upload.barcode,
                validFiles,
                url
            )

            if (result is Resource.Success) {
                Log.d("UploadSyncManager", "Photo upload " + upload.id + " synced OK")
                photoStore.markUploadDone(upload.id)

                val historyManager = UploadStore(context, 0)
                val entry = UploadHistoryEntry(
                    id = UUID.randomUUID().toString(),
                    type = "photo",
                    barcode = upload.barcode,
                    timestamp = System.currentTimeMillis(),
                    photoCount = upload.filePaths.size,
                    status = "success"
                )
                historyManager.addHistoryEntry(entry)
            } else {
                val error = (result as? Resource.Error)?.message ?: "unknown error"
                Log.w("UploadSyncManager", "Photo upload " + upload.id + " failed: " + error)
                photoStore.incrementRetryCount(upload.id)

                if (upload.retryCount + 1 >= 5) {
                    Log.e("UploadSyncManager", "Photo upload " + upload.id + " exceeded max retries — marking failed")
                    photoStore.markUploadFailed(upload.id)
                }
            }
        } catch (e: Exception) {
            Log.e("UploadSyncManager", "Error syncing photo upload " + upload.id, e)
        }
    }

    /**
     * The order is the explicit argument, then saved preferences, then a silent refresh, and the
     * result may still be null.
     */
    internal suspend fun resolveLogkey(logKey: String?): String? {
        var effectiveLogkey = logKey
        if (effectiveLogkey == null) {
            val prefsResponse = LoginResponse()
            ResourceUtils.loadPreferencesInto(prefsResponse, context, "")
            effectiveLogkey = prefsResponse.logkey
            if (effectiveLogkey == null) {
                // Refresh logkey silently if missing
                effectiveLogkey = scannerRepo.refreshLogkeySilently()
            }
        }
        return effectiveLogkey
    }

    /**
     * Uses the provided URL; falls back to server preferences only if the item has no stored URL.
     */
    private fun buildUrl(itemUrl: String?, prefsUrl: String?): String? {
        // An empty item URL counts as absent, and when both values are missing or empty the result
        // is null.
        val url = if (!itemUrl.isNullOrEmpty()) itemUrl else (prefsUrl ?: "")
        val whole = if (url.isEmpty()) null else url
        if (whole == null) return null

        return if (!whole.startsWith("http")) "https://$whole" else whole
    }

    companion object {
        /** Set while a sync of the upload queue is under way: a startSync run, or the view model's retry. */
        internal val syncing = AtomicBoolean(false)
    }
}
