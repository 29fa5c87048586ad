/*
 * Uploads pending barcode entries and then pending photos in one pass, using a resolved logkey and
 * login data read from preferences.
 */
package app.di

import android.util.Log
import app.queue.PhotoQueueStore
import app.util.ResourceUtils
import com.taltavex.app.models.apiResponse.LoginResponse

private suspend fun UploadSyncManager.syncAll(logKey: String, barcodeStore: UploadStore, photoStore: PhotoQueueStore, onComplete: (() -> Unit)?): Unit {
    try {
        val logkey = this.resolveLogkey(logKey)
        // A null or empty logkey ends the pass before any upload, but the finally block still
        // calls onComplete.
        if (logkey.isNullOrEmpty()) {
            Log.w("UploadSyncManager", "Cannot sync — no valid logkey available")
            return
        }

        val appData = LoginResponse().also { ResourceUtils.loadPreferencesInto(it, context, "") }

        Log.d("UploadSyncManager", "Starting sync — barcodes=${barcodeStore.countPending()} photos=${photoStore.countPending()}")

        // If the barcode sync throws, the photo sync is skipped.
        syncBarcodes(barcodeStore, logkey, appData)
        syncPhotos(photoStore, logkey, appData)

        Log.d("UploadSyncManager", "Sync complete — barcodes remaining=${barcodeStore.countPending()} photos remaining=${photoStore.countPending()}")
    } catch (e: Exception) {
        Log.e("UploadSyncManager", "Sync failed", e)
    } finally { onComplete?.invoke() }
}
