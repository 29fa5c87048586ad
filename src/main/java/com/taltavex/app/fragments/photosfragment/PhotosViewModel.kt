/*
 * Decodes picked photos into scaled JPEG files and uploads them with a log key and upload URL.
 * Connection failures, and cases with no usable key or URL, put the upload in uploadQueue and
 * clear the screen state. uploadPhotos resolves the key first and the URL second, then calls
 * photosRepo. Outcomes go out as events through eventChannel/eventFlow. clearState resets the
 * shared reference and photoList LiveData after each queued upload.
 */
package com.taltavex.app.fragments.photosfragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.taltavex.app.fragments.iScanner.IScannerRepo
import com.taltavex.app.models.Resource
import com.taltavex.app.models.UploadHistoryEntry
import com.taltavex.app.models.apiResponse.LoginResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import app.queue.PhotoQueueStore
import app.photos.UploadState
import app.di.UploadStore
import app.util.ResourceUtils
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import javax.inject.Inject

@HiltViewModel
class PhotosViewModel @Inject constructor(
    private val photosRepo: PhotosRepo,
    val scannerRepo: IScannerRepo,
    @ApplicationContext val context: Context,
): ViewModel() {

    @JvmField
    val uploadState = MutableLiveData<UploadState>(UploadState.IDLE)
    /**
     * Every path that defers an upload enqueues here: the network-error path in uploadPhotos and
     * both resolve helpers.
     */
    val uploadQueue = PhotoQueueStore(context)

    suspend fun uploadPhotos(logKey: String, url: String, barcode: String, photos: List<File>) {
        // Both resolve helpers already enqueue, clear state and send the "Scheduled" event before
        // returning null, so the caller just returns and sends no second event. The key is
        // resolved first, so the URL helper receives a refreshed key.
        val validKey = resolveLogKey(logKey, url, barcode, photos) ?: return
        val uploadUrl = resolveFallbackUrl(url, validKey, barcode, photos) ?: return

        Log.i("PhotosViewModel", "Uploading ${photos.size} photos \u2014 url=$uploadUrl barcode=$barcode")

        val result = photosRepo.uploadPhotos(validKey, barcode, photos, uploadUrl)
        val isError = result is Resource.Error<*>
        Log.i("PhotosViewModel", "uploadPhotos result=${if (isError) "ERROR: ${(result as Resource.Error<*>).message}" else "SUCCESS"}")
        if (isError) {
            val errorMsg = (result as Resource.Error<*>).message ?: ""
            // Connection failures are queued and retried once the device is online again
            val isNetworkError = errorMsg.contains("Request timed out") || errorMsg.contains("Unable to connect") || errorMsg.contains("Network error")
            // Network errors are detected only by these substrings in the message. Any other error
            // is shown as is, without queuing or clearing the picked photos.
            if (isNetworkError) {
                Log.i("PhotosViewModel", "Upload network error, queuing: $errorMsg")
                uploadQueue.enqueue(logKey, uploadUrl, barcode, photos)
                clearState()
                eventChannel.send(Resource.Error<Unit>("Scheduled for upload. Will sync when online."))
            } else {
                Log.w("PhotosViewModel", "Upload server error: $errorMsg")
                eventChannel.send(Resource.Error<Unit>(errorMsg))
            }
        } else {
            Log.i("PhotosViewModel", "Upload SUCCESS for barcode=$barcode, adding to history")
            // A history entry is written only after a successful upload and records the number of
            // files sent.
            UploadStore(context, 0).addHistoryEntry(
                UploadHistoryEntry(
                    id = UUID.randomUUID().toString(),
                    type = "photo",
                    barcode = barcode,
                    photoCount = photos.size
                )
            )
            // Collectors of eventFlow get either a Resource.Error<Unit> or this unchanged repo
            // result on success.
            eventChannel.send(result)
        }
    }

    fun prepareUploadFile(uri: Uri, width: Int, height: Int, index: Int): File? {
        return try {
            // For large images, use sample size calculation for memory efficiency
            val options = BitmapFactory.Options()
            // The bounds-only pass reads the size without allocating pixels. It consumes the
            // stream, which is why the stream is reopened below.
            options.inJustDecodeBounds = true

            context.contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }

            // This rejects the Uri when the bounds pass gave no positive size, including when no
            // stream could be opened.
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                Log.e("PhotosViewModel", "Invalid image dimensions for photo $index")
                return null
            }

            val originalWidth = options.outWidth
            val originalHeight = options.outHeight

            // Calculate a power-of-two sample size for faster decoding
            val targetWidth = maxOf(width, height)
            var sampleSize = 1
            if (maxOf(originalWidth, originalHeight) > targetWidth) {
                // This finds the largest power of two that keeps the decoded long side at or above
                // the target. Example: 4000x3000 with width 1080 and height 1920 gives target
                // 1920; 4000/2=2000 is at least 1920, but 4000/4=1000 is not, so sampleSize is 2
                // and the decode is about 2000x1500.
                while (maxOf(originalWidth, originalHeight) / (sampleSize * 2) >= targetWidth) {
                    sampleSize *= 2
                }
            }

            options.inSampleSize = sampleSize
            options.inJustDecodeBounds = false

            // Load the bitmap with sample size
            val input = context.contentResolver.openInputStream(uri)
            if (input == null) {
                Log.e("PhotosViewModel", "Unable to open input stream for photo $index")
                return null
            }
            val bitmap = input.use { BitmapFactory.decodeStream(it, null, options) }

            if (bitmap == null) {
                Log.e("PhotosViewModel", "Failed to decode image for photo $index")
                return null
            }

            // Scale down to target dimensions
            val resizedBitmap = scaleBitmap(bitmap, width, height)
            // scaleBitmap returns the same instance when no scaling is needed. Recycling it then
            // would break the compress below.
            if (resizedBitmap !== bitmap) bitmap.recycle()

            // Compress to JPEG and save to file
            val file = File(context.cacheDir, "photo_upload_$index.jpg")
            FileOutputStream(file).use { out ->
                resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
            }
            resizedBitmap.recycle()

            Log.d("PhotosViewModel", "Prepared file: ${file.name} (${file.length()} bytes)")
            file

        } catch (e: FileNotFoundException) {
            Log.e("PhotosViewModel", "Photo file not found: $index", e)
            null
        } catch (e: IOException) {
            Log.e("PhotosViewModel", "IO error processing photo $index", e)
            null
        } catch (e: OutOfMemoryError) {
            Log.e("PhotosViewModel", "Out of memory processing photo $index", e)
            null
        } catch (e: Exception) {
            Log.e("PhotosViewModel", "Unexpected error processing photo $index: ${e.javaClass.simpleName}", e)
            null
        }
    }

    private fun scaleBitmap(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        // Calculate scaling factor
        val scaleWidth = maxWidth.toFloat() / width
        val scaleHeight = maxHeight.toFloat() / height
        // Taking the smaller factor keeps the aspect ratio with both sides inside the bounds.
        // Continuing the example, 2000x1500 into 1080x1920 gives min(0.54, 1.28)=0.54, so the
        // result is 1080x810.
        val scaleFactor = minOf(scaleWidth, scaleHeight)

        // If no scaling needed, return original
        if (scaleFactor >= 1.0f) return bitmap

        // Calculate new dimensions
        val newWidth = (width * scaleFactor).toInt()
        val newHeight = (height * scaleFactor).toInt()

        // Use filter=true for better quality when downscaling
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
    }

    fun clearState() {
        // Setting value must happen on the main thread, while postValue can be called from any
        // thread. The list reset may therefore reach observers after the reference reset.
        reference.value = null
        photoList.postValue(arrayListOf())
    }

    @JvmField
    val reference = MutableLiveData<String?>(null)
    @JvmField
    val photoList: MutableLiveData<ArrayList<Uri>> = MutableLiveData(arrayListOf())

    /**
     * The buffered channel lets send return without waiting for a collector until the buffer
     * fills. receiveAsFlow hands each event to only one collector.
     */
    val eventChannel = Channel<Any>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    /**
     * Determines the log key for the upload, refreshing it if it is missing or invalid.
     * Returns null and queues the upload for later when no usable key can be obtained.
     */
    suspend fun resolveLogKey(logKey: String, phUrl: String, barcode: String, photos: List<File>): String? {
        // The check runs only for a non-empty key. An empty key skips it and goes straight to the
        // silent refresh below.
        val logKeyValid = if (logKey.isNotEmpty()) scannerRepo.checkLogkey(logKey) else false

        // null: the key could not be checked; false: the key is invalid
        if (logKeyValid == null) {
            // Key could not be checked — queue for later
            uploadQueue.enqueue(logKey, phUrl, barcode, photos)
            clearState()
            eventChannel.send(Resource.Error<Unit>("Scheduled for upload. Will sync when online."))
            return null
        }
        // An empty or rejected key is replaced by a silently refreshed one, and the caller then
        // uses that key instead of the one passed in.
        if (logKey.isEmpty() || logKeyValid == false) {
            val newLogKey = scannerRepo.refreshLogkeySilently()
            if (newLogKey != null) return newLogKey
            // Couldn't refresh — queue for later
            uploadQueue.enqueue(logKey, phUrl, barcode, photos)
            clearState()
            eventChannel.send(Resource.Error<Unit>("Scheduled for upload. Will sync when online."))
            return null
        }
        return logKey
    }

    /**
     * Returns phUrl if non-empty, otherwise falls back to the preference
     * phUrl. Returns null (and queues the upload) if neither is available.
     */
    suspend fun resolveFallbackUrl(phUrl: String, logKey: String, barcode: String, photos: List<File>): String? {
        if (phUrl.isNotEmpty()) return phUrl

        val loginResponse = LoginResponse()
        // The fallback comes from stored preferences loaded into a fresh LoginResponse, and only
        // its phUrl is used.
        ResourceUtils.loadPreferencesInto(loginResponse, context, "")
        var displayUrl = loginResponse.phUrl ?: ""
        if (displayUrl.isNotEmpty() && !displayUrl.contains("http")) displayUrl = "https://$displayUrl"
        if (displayUrl.isNotEmpty()) return displayUrl

        uploadQueue.enqueue(logKey, phUrl, barcode, photos)
        clearState()
        eventChannel.send(Resource.Error<Unit>("Scheduled for upload. Will sync when online."))
        return null
    }
}
