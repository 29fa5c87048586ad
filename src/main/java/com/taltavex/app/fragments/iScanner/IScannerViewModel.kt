/*
 * Keeps the state of a scan session in observable holders: a barcode list saved to preferences
 * under storageKey, up to nine photo URIs, and upload status, with one-off messages sent through
 * two buffered channels. Barcode uploads that cannot go ahead are added to uploadStore and the
 * list is reset. Photo uploads first pass ensureSession and then go to photosRepo; failures are
 * added to photoQueueStore and reported on retryChannel. preparePhotoFile downsamples, scales and
 * center-crops an image into a cached JPEG before upload. Network events from networkMonitor
 * trigger retryPendingUploads, which runs one sync at a time through a shared flag, and onCleared
 * unregisters the monitor's callback.
 */
package com.taltavex.app.fragments.iScanner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.di.PrefsStore
import app.di.UploadStore
import app.di.UploadSyncManager
import app.network.NetworkMonitor
import app.network.NetworkStateCallback
import app.queue.PhotoQueueStore
import app.upload.PendingUploadRetry
import app.upload.ScanState
import app.util.ResourceUtils
import com.taltavex.app.fragments.photosfragment.PhotosRepo
import com.taltavex.app.models.BarCode
import com.taltavex.app.models.IScanner
import com.taltavex.app.models.Resource
import com.taltavex.app.models.UploadHistoryEntry
import com.taltavex.app.models.apiResponse.LoginResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.UUID
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The stores and the monitor below are built from the injected application context when the model
 * is created, so they outlive any single screen.
 */
@HiltViewModel
class IScannerViewModel @Inject constructor(
    val repo: IScannerRepo,
    val photosRepo: PhotosRepo,
    @JvmField
    @ApplicationContext val context: Context
) : ViewModel() {

    @JvmField
    val scannerState = MutableLiveData<IScanner>(IScanner())
    @JvmField
    val uploadState = MutableLiveData<ScanState>(ScanState.NONE)
    @JvmField
    internal val uploadStore = UploadStore(context, 1)
    internal val photoQueueStore = PhotoQueueStore(context)
    /**
     * Building the monitor connects network events to retryPendingUploads right away; onCleared
     * undoes this.
     */
    @JvmField val networkMonitor = NetworkMonitor(context) { retryPendingUploads() }
    @JvmField
    var scanMode = "I-SCAN"

    @JvmField
    var storageKey = "IScanner"

    @JvmField val currentPhoto = MutableLiveData<String>(null)
    @JvmField
    val photoUris = MutableLiveData<ArrayList<Uri>>(ArrayList())
    @JvmField
    val uploadStatus = MutableLiveData(ScanState.NONE)
    @JvmField
    val landscape = MutableLiveData(false)
    /**
     * receiveAsFlow hands each message to only one collector, so each upload notice is consumed
     * once.
     */
    val uploadChannel = Channel<Resource<Any?>>(Channel.BUFFERED)
    val uploadFlow = uploadChannel.receiveAsFlow()

    val retryChannel = Channel<Resource<Any?>>(Channel.BUFFERED)
    /**
     * Eager sharing starts collecting at once with no replay, so messages sent while nothing
     * collects retryFlow are dropped, and statusChange and other collectors all see the same
     * emissions.
     */
    val retryFlow = retryChannel.receiveAsFlow().shareIn(viewModelScope, SharingStarted.Eagerly)

    val statusChange: Flow<String?> = retryFlow.map { it.message }
    /** Accepted codes reach the list through scannerState, so this flow emits none. */
    val scanFlow: Flow<BarCode> = emptyFlow()

    /**
     * Rejects a code only when it equals the last entry, or, with permitDuplicate false, any
     * entry. With [A,B]: adding B gives false, adding A gives [A,B,A], and adding A with
     * permitDuplicate false gives false. The new list is a copy, so the old state is left
     * unchanged. postValue lets this run off the main thread, but scannerState.value changes only
     * once the main thread applies it.
     */
    fun addBarcode(barCode: String,category:String,permitDuplicate: Boolean = true): Boolean {
        val list = scannerState.value?.list ?: ArrayList()
        if (list.isNotEmpty() && list.last().barCode == barCode) return false
        if (!permitDuplicate) {
            if (scannerState?.value?.list?.any { it.barCode == barCode } == true) return false
        }
        val newList = ArrayList<BarCode>()
        newList.addAll(list)
        newList.add(BarCode(barCode,category))
        val newState = IScanner(newList)
        ResourceUtils.savePreferences(newState, context, storageKey)
        scannerState.postValue(newState)
        return true
    }

    /**
     * Removes in descending index order so that earlier indices do not shift. Inserting at the
     * front returns the pairs in ascending order, which reinsertBarcodes needs. Indices [1,3] on
     * [A,B,C,D] remove D, then B, and return [(1,B),(3,D)], leaving [A,C]. Out-of-range indices
     * are skipped.
     */
    fun removeBarcodes(indices: List<Number>): ArrayList<Pair<Int, BarCode>> {
        val removed = ArrayList<Pair<Int, BarCode>>()
        scannerState.value?.list?.let { list ->
            indices.sortedByDescending { it.toInt() }.forEach { i ->
                val index = i.toInt()
                if (index in list.indices) {
                    val bc = list[index]
                    removed.add(0, Pair(index, bc))
                    list.removeAt(index)
                }
            }
            // The saved object is the same state whose list was just edited in place, so the
            // stored form already lacks the removed codes.
            scannerState.value?.let { ResourceUtils.savePreferences(it, context, storageKey) }
            scannerState.postValue(IScanner(ArrayList(list)))
        }
        return removed
    }

    /**
     * Expects pairs in ascending index order, as removeBarcodes returns them: on [A,C], B goes to
     * 1 and then D to 3, giving [A,B,C,D]. An index past the end is clamped, so the item is
     * appended.
     */
    fun reinsertBarcodes(items: ArrayList<Pair<Int, BarCode>>) {
        scannerState.value?.list?.let { list ->
            items.forEach { (index, bc) ->
                val insertAt = index.coerceIn(0, list.size)
                list.add(insertAt, bc)
            }
            scannerState.value?.let { ResourceUtils.savePreferences(it, context, storageKey) }
            scannerState.postValue(IScanner(ArrayList(list)))
        }
    }

    /**
     * Edits the current list in place and posts the same instance; the tenth and later URIs are
     * refused.
     */
    fun addPhotoUri(uri: Uri): Boolean {
        val list = photoUris.value ?: ArrayList()
        if (list.size >= 9) return false
        list.add(uri)
        photoUris.postValue(list)
        return true
    }

    /**
     * The saved list is overwritten with an empty string, not removed, before the in-memory state
     * is emptied.
     */
    fun resetScanner() {
        val empty = IScanner()
        var key = storageKey
        // Fall back to the class name when no storage key is set
        if (key.isEmpty()) {
            IScanner::class.simpleName?.let { key = it }
        }
        if (key.isNotEmpty()) {
            PrefsStore(context).putString(key, "")
        }
        scannerState.postValue(empty)
    }

    /**
     * currentPhoto and landscape use setValue, so this must run on the main thread, as it does
     * when called from uploadPhotos and ensureSession.
     */
    fun clearPhotos() {
        currentPhoto.value = null
        photoUris.postValue(ArrayList())
        landscape.value = false
    }

    val isPScan: Boolean get() = scanMode == "P-SCAN"

    /** Once a P-SCAN reference is set the camera takes photos, at the zoom capture mode resets. */
    fun isAutoZoomSuspended(): Boolean = isPScan && !currentPhoto.value.isNullOrEmpty()

    // ── Upload orchestration ────────────────────────────────────────

    suspend fun resolveBarcode(logKey: String, barcode: String, baseUrl: String): String? {
        // An empty key skips the server check and counts as invalid. A null check result, which
        // ensureSession logs as an unreachable server, queues the upload. true returns the key.
        // false tries a silent refresh, and if that gives nothing the upload is queued and null is
        // returned.
        val isValid = if (logKey.isNotEmpty()) repo.checkLogkey(logKey) else false
        if (isValid == null) {
            queueUpload(barcode, logKey, baseUrl)
            return null
        }
        if (logKey.isNotEmpty() && isValid != false) return logKey
        return repo.refreshLogkeySilently() ?: run {
            queueUpload(barcode, logKey, baseUrl)
            null
        }
    }

    suspend fun resolveBaseUrl(baseUrl: String, logKey: String, barcode: String): String? {
        if (baseUrl.length > 0) return baseUrl
        val resp = LoginResponse()
        ResourceUtils.loadPreferencesInto(resp, context, "")
        val url = (resp.bcUrl ?: "").let {
            if (it.isNotEmpty() && !it.startsWith("http")) "https://$it" else it
        }
        if (url.isEmpty()) {
            uploadStore.enqueueUpload(barcodeList = barcode, logkey = logKey, bcUrl = baseUrl, scanType = scanMode)
            resetScanner()
            uploadChannel.send(Resource.Error("Scheduled for upload. Will sync when online."))
            return null
        }
        return url
    }

    /**
     * The scheduled notice is sent as Resource.Error, so collectors of uploadFlow treat queuing as
     * a non-success result.
     */
    suspend fun queueUpload(barcode: String, logKey: String, baseUrl: String) {
        uploadStore.enqueueUpload(barcodeList = barcode, logkey = logKey, bcUrl = baseUrl, scanType = scanMode)
        resetScanner()
        uploadChannel.send(Resource.Error("Scheduled for upload. Will sync when online."))
    }

    /**
     * Callers must stop on a null session. The upload then runs on the IO dispatcher, and
     * afterwards either the photos are queued or a history entry is added, with the outcome sent
     * on retryChannel.
     */
    suspend fun uploadPhotos(
        logKey: String,
        baseUrl: String,
        barcode: String,
        uris: List<File>
    ) {
        val validKey = ensureSession(logKey, baseUrl, barcode, uris) ?: return
        Log.i("IScannerViewModel", "Processed ${uris.size} photos, uploading barcode=$barcode")
        val result = withContext(Dispatchers.IO) {
            photosRepo.uploadPhotos(validKey, barcode, uris, baseUrl)
        }
        val isError = result is Resource.Error<*>
        Log.i("IScannerViewModel", "uploadPhotos result=${if (isError) "ERROR: ${(result as Resource.Error<*>).message}" else "SUCCESS"}")

        if (isError) {
            Log.i("IScannerViewModel", "Upload failed, queuing for retry. barcode=$barcode")
            photoQueueStore.enqueue(logKey, baseUrl, barcode, uris)
            clearPhotos()
            retryChannel.send(Resource.Error("Photo upload failed. Will retry on next login."))
        } else {
            Log.i("IScannerViewModel", "Photo upload SUCCESS for barcode=$barcode, adding to history")
            val historyId = UUID.randomUUID().toString()
            // Each successful upload gets a fresh random id in the history, so repeated uploads of
            // one barcode give separate entries.
            UploadStore(context, 0).addHistoryEntry(
                UploadHistoryEntry(
                    historyId, "photo", barcode, photoCount = uris.size
                )
            )
            // The success result is also sent through retryChannel, so statusChange emits its
            // message.
            retryChannel.send(result)
        }
    }

    // ── Session helpers ─────────────────────────────────────────────

    suspend fun ensureSession(
        logKey: String,
        baseUrl: String,
        barcode: String,
        uris: List<File>
    ): String? {
        // Uses the same three-way key check as resolveBarcode, but failures queue the photos in
        // photoQueueStore and report on retryChannel.
        val isValid = if (logKey.isNotEmpty()) repo.checkLogkey(logKey) else false
        if (isValid == null) {
            Log.i("IScannerViewModel", "Server unreachable during session check, queuing barcode=$barcode")
            photoQueueStore.enqueue(logKey, baseUrl, barcode, uris)
            clearPhotos()
            retryChannel.send(Resource.Error("Scheduled for upload. Will sync when online."))
            return null
        }
        if (logKey.isNotEmpty() && isValid != false) return logKey
        return repo.refreshLogkeySilently() ?: run {
            Log.i("IScannerViewModel", "Session refresh failed, queuing barcode=$barcode")
            photoQueueStore.enqueue(logKey, baseUrl, barcode, uris)
            clearPhotos()
            retryChannel.send(Resource.Error("Scheduled for upload. Will sync when online."))
            null
        }
    }

    // ── Image processing ────────────────────────────────────────────

    fun preparePhotoFile(
        uri: Uri,
        targetWidth: Int,
        targetHeight: Int,
        bc: String,
        position: Int,
        isPortrait: Boolean
    ): File? {
        // The first pass reads only the bounds; an unreadable stream or image leaves non-positive
        // sizes, which end the method.
        try {
            // First decode bounds only to calculate sample size (avoid loading full bitmap)
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            context.contentResolver.openInputStream(uri)?.use { stream ->
                BitmapFactory.decodeStream(stream, null, opts)
            }
            val origWidth = opts.outWidth
            val origHeight = opts.outHeight
            if (origWidth <= 0 || origHeight <= 0) {
                Log.e("IScannerViewModel", "Invalid image dimensions for photo $position")
                return null
            }

            // Calculate inSampleSize for memory-efficient decoding
            var sampleSize = 1
            if (origWidth > targetWidth) {
                // Doubles the power-of-two sample while the decoded width stays at least
                // targetWidth. With 4000 and 1080, 4000/2=2000 qualifies and 4000/4=1000 does not,
                // so the sample is 2 and the decode is 2000 wide.
                while (origWidth / (sampleSize * 2) >= targetWidth) sampleSize *= 2
            }
            opts.inSampleSize = sampleSize
            opts.inJustDecodeBounds = false

            // Load the downscaled bitmap
            val stream = context.contentResolver.openInputStream(uri)
            if (stream == null) {
                Log.e("IScannerViewModel", "Unable to open input stream for photo $position")
                return null
            }
            var bitmap = BitmapFactory.decodeStream(stream, null, opts)
            stream.close()
            if (bitmap == null) {
                Log.e("IScannerViewModel", "Failed to decode image for photo $position")
                return null
            }

            // Scale down to the target width if the decoded bitmap is still wider
            if (targetWidth > 0 && bitmap.width > targetWidth) {
                val scale = targetWidth.toFloat() / bitmap.width
                val scaledHeight = (bitmap.height * scale).toInt().coerceAtLeast(1)
                val scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, scaledHeight, true)
                // createScaledBitmap can return its input when the size already matches, so
                // recycling only a different object keeps the result usable.
                if (scaled !== bitmap) {
                    bitmap.recycle() // Free the larger bitmap immediately
                }
                bitmap = scaled
            }

            // Portrait flips the ratio: targets 1080x1440 give 0.75, or 1.333 when isPortrait is
            // true.
            val targetRatio = if (isPortrait) (targetHeight.toFloat() / targetWidth)
            else (targetWidth.toFloat() / targetHeight)
            val cropped = cropToAspect(bitmap, targetRatio)
            if (cropped !== bitmap) {
                bitmap.recycle()
            }

            // The name depends only on bc and position, so preparing the same photo again
            // overwrites the earlier file.
            val file = File(context.cacheDir, "${bc}_$position.jpg")
            file.outputStream().use { out ->
                cropped.compress(Bitmap.CompressFormat.JPEG, 85, out)
            }
            cropped.recycle()
            Log.d("IScannerViewModel", "Prepared file: ${file.name} (${file.length()} bytes)")
            return file
        } catch (e: FileNotFoundException) {
            Log.e("IScannerViewModel", "Photo file not found: $position", e)
            return null
        } catch (e: IOException) {
            Log.e("IScannerViewModel", "IO error processing photo $position", e)
            return null
        } catch (e: OutOfMemoryError) {
            Log.e("IScannerViewModel", "Out of memory processing photo $position", e)
            return null
        } catch (e: Exception) {
            Log.e("IScannerViewModel", "Unexpected error processing photo $position: ${e.javaClass.simpleName}", e)
            return null
        }
    }

    /**
     * Returns the same bitmap when the ratios differ by less than 0.05, which is why callers check
     * identity before recycling. Otherwise it crops around the center: 1080x810 (1.333) to 0.75
     * keeps width 607 from x offset 236.
     */
    private fun cropToAspect(bitmap: Bitmap, targetRatio: Float): Bitmap {
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()
        val currentRatio = w / h

        if (abs(currentRatio - targetRatio) < 0.05f) return bitmap

        return if (currentRatio > targetRatio) {
            val newWidth = (h * targetRatio).toInt().coerceAtLeast(1)
            val xOffset = ((w - newWidth) / 2).toInt()
            Bitmap.createBitmap(bitmap, xOffset, 0, newWidth, bitmap.height)
        } else {
            val newHeight = (w / targetRatio).toInt().coerceAtLeast(1)
            val yOffset = ((h - newHeight) / 2).toInt()
            Bitmap.createBitmap(bitmap, 0, yOffset, bitmap.width, newHeight)
        }
    }

    /**
     * Covers only the uploadStore queue. The empty check comes before taking the flag, so an empty
     * queue never holds it. The launch uses its own scope rather than viewModelScope, so a sync
     * continues after the model is cleared, and invokeOnCompletion releases the flag on success,
     * failure or cancellation.
     */
    fun retryPendingUploads() {
        val pending = uploadStore.getPendingUploads()
        if (pending.isEmpty()) return
        // One sync of the queue at a time: two network events, or a sync already sending, would
        // send the same uploads twice.
        if (!UploadSyncManager.syncing.compareAndSet(false, true)) return
        CoroutineScope(Dispatchers.IO).launch {
            PendingUploadRetry(pending, this@IScannerViewModel)()
        }.invokeOnCompletion { UploadSyncManager.syncing.set(false) }
    }

    /**
     * Unregistering stops network events from calling retryPendingUploads on a cleared model; the
     * null reference lets the callback be recognized as removed.
     */
    override fun onCleared() {
        val monitor = networkMonitor
        val callback = monitor.networkCallback as NetworkStateCallback?
        if (callback != null) {
            (monitor.connectivityManager as ConnectivityManager).unregisterNetworkCallback(callback)
        }
        monitor.networkCallback = null
    }

    /**
     * Uses setValue, so it applies at once but only on the main thread.
     */
    fun setUploadState(state: ScanState) {
        uploadState.value = state
    }
}
