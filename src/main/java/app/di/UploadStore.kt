package app.di

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.taltavex.app.models.PendingUpload
import com.taltavex.app.models.UploadHistoryEntry
import java.lang.reflect.Type
import java.util.UUID

/**
 * Lightweight persistent store using SharedPreferences + Gson.
 * Mode 1 holds the queue of barcode uploads; any other mode holds the upload history.
 * Each pending upload stores: unique ID, barcode content, logkey, URL, creation timestamp, status, retry count.
 */
class UploadStore(context: Context, mode: Int) {
    private val prefs: SharedPreferences
    private val jsonHelper: Gson

    init {
        // The two modes use separate preference files and separate keys, "pending_uploads" for the
        // queue and "history" for history.
        prefs = if (mode == 1) {
            context.getSharedPreferences("upload_queue", Context.MODE_PRIVATE)
        } else {
            context.getSharedPreferences("upload_history", Context.MODE_PRIVATE)
        }
        jsonHelper = Gson()
    }

    /**
     * Enqueues a new upload to the queue.
     */
    fun enqueueUpload(barcodeList: String, logkey: String, bcUrl: String, scanType: String) {
        val upload = PendingUpload(
            id = UUID.randomUUID().toString(),
            barcodeList = barcodeList,
            logkey = logkey,
            bcUrl = bcUrl,
            timestamp = System.currentTimeMillis(),
            scanType = scanType
        )

        // Every mutator loads the whole list, changes it and writes it back whole, so a later save
        // replaces anything written in between.
        val uploads = getPendingUploads().toMutableList()
        uploads.add(upload)
        savePendingUploads(uploads)
    }

    /**
     * Returns all queued uploads, whatever their status.
     */
    fun getPendingUploads(): List<PendingUpload> {
        val json = prefs.getString("pending_uploads", "[]") ?: "[]"
        // Unparseable JSON reads as an empty list, and the next save overwrites the stored value
        // with whatever list it was given.
        try {
            val type: Type = object : TypeToken<List<PendingUpload>>() {}.type
            val result = jsonHelper.fromJson<List<PendingUpload>?>(json, type)
            // Gson returns null for a JSON "null" body.
            return result ?: emptyList()
        } catch (e: Exception) {
            return emptyList()
        }
    }

    /**
     * Marks an upload as done.
     */
    fun markUploadDone(uploadId: String) {
        val uploads = getPendingUploads().toMutableList()
        // An unknown id causes no write, and only the first matching id is changed.
        for (i in uploads.indices) {
            if (uploads[i].id == uploadId) {
                uploads[i] = uploads[i].copy(status = "done")
                savePendingUploads(uploads)
                break
            }
        }
    }

    /**
     * Marks an upload as failed (exceeded max retries).
     */
    fun markUploadFailed(uploadId: String) {
        val uploads = getPendingUploads().toMutableList()
        for (i in uploads.indices) {
            if (uploads[i].id == uploadId) {
                uploads[i] = uploads[i].copy(status = "failed")
                savePendingUploads(uploads)
                break
            }
        }
    }

    /**
     * Increments the retry count for an upload.
     */
    fun incrementRetryCount(uploadId: String) {
        val uploads = getPendingUploads().toMutableList()
        for (i in uploads.indices) {
            if (uploads[i].id == uploadId) {
                uploads[i] = uploads[i].copy(retryCount = uploads[i].retryCount + 1)
                savePendingUploads(uploads)
                break
            }
        }
    }

    /**
     * Checks if there are any uploads with status "pending".
     */
    fun hasPendingUploads(): Boolean {
        // Nothing in this class removes queue entries, so done and failed items stay stored and
        // are skipped here.
        for (upload in getPendingUploads()) {
            if ("pending" == upload.status) {
                return true
            }
        }
        return false
    }

    /**
     * Sets the logkey field (useful after silent login refresh).
     */
    fun setLogkey(uploadId: String, logkey: String?) {
        val uploads = getPendingUploads().toMutableList()
        for (i in uploads.indices) {
            if (uploads[i].id == uploadId) {
                uploads[i] = uploads[i].copy(logkey = logkey.orEmpty())
                savePendingUploads(uploads)
                break
            }
        }
    }

    fun savePendingUploads(uploads: List<PendingUpload>) {
        val json = jsonHelper.toJson(uploads)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString("pending_uploads", json).apply()
    }

    /**
     * Adds a single completed upload to the history list.
     * Caps the list at 50 entries.
     */
    fun addHistoryEntry(entry: UploadHistoryEntry) {
        val entries = getHistory().toMutableList()
        // The newest entry goes to index 0, so the entry at the end is the oldest.
        entries.add(0, entry)

        // Only one entry is dropped per call. For example, 50 stored entries plus the new one make
        // 51, which is trimmed back to 50.
        if (entries.size > 50) {
            entries.removeAt(entries.size - 1)
        }

        Log.d(
            "UploadHistoryManager",
            "addEntry type=" + entry.type + " barcode=" + entry.barcode + " — total after=" + entries.size
        )
        val json = jsonHelper.toJson(entries)
        // commit() writes synchronously and returns whether the write succeeded, and that result
        // is only logged.
        val committed = prefs.edit().putString("history", json).commit()
        Log.d(
            "UploadHistoryManager",
            "saveHistory — committed=" + committed + " size=" + entries.size
        )
    }

    /**
     * Returns all upload history entries, most recent first.
     */
    fun getHistory(): List<UploadHistoryEntry> {
        val json = prefs.getString("history", "[]") ?: "[]"
        try {
            val type: Type = object : TypeToken<List<UploadHistoryEntry>>() {}.type
            val entries = jsonHelper.fromJson<List<UploadHistoryEntry>?>(json, type)
            val result = entries ?: emptyList()

            var barcodeCount = 0
            for (e in result) {
                if ("barcode" == e.type) barcodeCount++
            }
            var photoCount = 0
            for (e in result) {
                if ("photo" == e.type) photoCount++
            }
            Log.d(
                "UploadHistoryManager",
                "getHistory — " + result.size + " entries (" + barcodeCount + " barcode, " + photoCount + " photo)"
            )

            return result
        } catch (e: Exception) {
            Log.e("UploadHistoryManager", "getHistory — parse error: " + e.message)
            return emptyList()
        }
    }

    /**
     * Counts queued uploads with "pending" status.
     */
    fun countPending(): Int {
        val uploads = getPendingUploads()
        var pending = 0
        for (u in uploads) {
            if ("pending" == u.status) {
                pending++
            }
        }
        return pending
    }
}
