package com.taltavex.app.fragments.photosfragment

import app.photos.PhotoUploadTask
import com.taltavex.app.models.Resource
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PhotosRepo's suspend member for its Kotlin callers: PhotosRepo (Java) holds the HTTP client
 * supplied by injection; uploadPhotos sends photos over it (its body is PhotoUploadTask).
 */
abstract class PhotosRepoBase {
    /** One multipart POST of all files to [url] on the IO dispatcher; every outcome is a Resource. */
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    suspend fun uploadPhotos(logkey: String?, barcode: String, files: List<File>, url: String): Resource<String> =
        withContext(Dispatchers.IO, PhotoUploadTask(logkey, barcode, files, url, this as PhotosRepo, null) as suspend CoroutineScope.() -> Resource<String>)
}
