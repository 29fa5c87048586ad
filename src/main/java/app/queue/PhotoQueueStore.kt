/*
 * Keeps a list of photo uploads as one Gson string in SharedPreferences, and copies each upload's
 * photos into a private directory named by a fresh UUID. Both enqueue overloads hand add a
 * function that copies into that directory and returns the absolute paths. add builds the
 * PendingPhotoUpload from those paths and appends it. Every read parses the whole string and every
 * change rewrites it; status and retry changes go through update by id.
 */
package app.queue

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltavex.app.models.PendingPhotoUpload
import java.io.File
import java.util.UUID

/**
 * Queue of photo uploads waiting to be sent, the photo twin of UploadStore's barcode queue:
 * SharedPreferences "photo_upload_queue", key "pending_photo_uploads", Gson JSON of
 * [PendingPhotoUpload]. Enqueued photos are copied under filesDir/pending_photos/<id>, so the
 * caller may delete its own files.
 */
class PhotoQueueStore(private val context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("photo_upload_queue", Context.MODE_PRIVATE)
    private val jsonHelper = Gson()

    /** Queues photos given as content or file Uris. */
    @JvmName("enqueueUris")
    fun enqueue(logkey: String, url: String, barcode: String, photos: List<Uri>) {
        add(logkey, url, barcode) { dir ->
            photos.mapIndexedNotNull { i, uri ->
                val target = File(dir, "photo_$i.jpg")
                // A Uri whose stream can't be opened is dropped, but i still counts it. For three
                // Uris with the second unreadable, the files are photo_0.jpg and photo_2.jpg.
                context.contentResolver.openInputStream(uri)?.use { input ->
                    target.outputStream().use { input.copyTo(it) }
                    target.absolutePath
                }
            }
        }
    }

    /** Queues photo files. */
    fun enqueue(logkey: String, url: String, barcode: String, files: List<File>) {
        add(logkey, url, barcode) { dir ->
            files.mapIndexed { i, file -> file.copyTo(File(dir, "photo_$i.jpg"), true).absolutePath }
        }
    }

    private fun add(logkey: String, url: String, barcode: String, copy: (File) -> List<String>) {
        val id = UUID.randomUUID().toString()
        val dir = File(context.filesDir, "pending_photos/$id").apply { mkdirs() }
        val upload = PendingPhotoUpload(id, barcode, logkey, url, copy(dir), System.currentTimeMillis())
        Log.d("PhotoQueueStore", "enqueue barcode=$barcode photos=${upload.filePaths.size}")
        savePendingUploads(getPendingUploads() + upload)
    }

    /** All queued photo uploads, whatever their status. Unparseable JSON reads as empty. */
    fun getPendingUploads(): List<PendingPhotoUpload> = try {
        val type = object : TypeToken<List<PendingPhotoUpload>>() {}.type
        // A missing key reads as the empty list through the default. If the stored JSON fails to
        // parse, the next add overwrites it with a list holding only the new entry.
        jsonHelper.fromJson<List<PendingPhotoUpload>?>(prefs.getString("pending_photo_uploads", "[]"), type) ?: emptyList()
    } catch (e: Exception) {
        emptyList()
    }

    fun savePendingUploads(uploads: List<PendingPhotoUpload>) {
        prefs.edit().putString("pending_photo_uploads", jsonHelper.toJson(uploads)).apply()
    }

    fun hasPendingUploads(): Boolean = countPending() > 0

    /**
     * Only status "pending" counts: statuses pending, done, failed, pending give 2, and the done
     * and failed entries stay stored.
     */
    fun countPending(): Int = getPendingUploads().count { it.status == "pending" }

    fun markUploadDone(uploadId: String) = update(uploadId) { it.copy(status = "done") }

    fun markUploadFailed(uploadId: String) = update(uploadId) { it.copy(status = "failed") }

    fun incrementRetryCount(uploadId: String) = update(uploadId) { it.copy(retryCount = it.retryCount + 1) }

    // Only the first matching id is changed; an unknown id causes no write.
    private fun update(uploadId: String, change: (PendingPhotoUpload) -> PendingPhotoUpload) {
        val uploads = getPendingUploads().toMutableList()
        val i = uploads.indexOfFirst { it.id == uploadId }
        if (i >= 0) {
            uploads[i] = change(uploads[i])
            savePendingUploads(uploads)
        }
    }
}
