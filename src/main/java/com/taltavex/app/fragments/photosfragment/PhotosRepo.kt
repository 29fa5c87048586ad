package com.taltavex.app.fragments.photosfragment

import app.photos.PhotoUploadTask
import com.taltavex.app.models.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import javax.inject.Inject
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Holds the HTTP client supplied by injection, and sends photos with it.
 */
class PhotosRepo @Inject constructor(@JvmField val httpClient: OkHttpClient) {
    /**
     * One multipart POST of the files to url (logkey, snumber_spt = barcode, iphotono_spt, and a
     * photofile[] part per file) on the IO dispatcher; PhotoUploadTask is the block's body.
     */
    suspend fun uploadPhotos(logkey: String, barcode: String, files: List<File>, url: String): Resource<String> =
        withContext(Dispatchers.IO) {
            suspendCoroutineUninterceptedOrReturn<Resource<String>> { continuation ->
                PhotoUploadTask(logkey, barcode, files, url, this@PhotosRepo, null).invoke(this, continuation)
            }
        }
}
