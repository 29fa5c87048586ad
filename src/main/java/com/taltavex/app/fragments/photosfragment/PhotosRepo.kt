package com.taltavex.app.fragments.photosfragment

import app.photos.PhotoUploadTask
import com.taltavex.app.models.Resource
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Holds the HTTP client supplied by injection; uploadPhotos sends photos over it (its body is
 * PhotoUploadTask).
 */
class PhotosRepo @Inject constructor(client: OkHttpClient) {
    @JvmField
    val httpClient: OkHttpClient = client

    /** One multipart POST of all files to [url] on the IO dispatcher; every outcome is a Resource. */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    suspend fun uploadPhotos(logkey: String?, barcode: String, files: List<File>, url: String): Resource<String> =
        withContext(Dispatchers.IO, PhotoUploadTask(logkey, barcode, files, url, this, null) as suspend CoroutineScope.() -> Resource<String>)
}
