/*
 * Records a photo upload for one barcode, with file paths, retry count and status.
 */
package com.taltavex.app.models

import androidx.annotation.Keep

@Keep
data class PendingPhotoUpload(
    val id: String,
    val barcode: String,
    val logkey: String,
    val url: String,
    val filePaths: List<String>,
    val timestamp: Long,
    val retryCount: Int = 0,
    val status: String = "pending"
)
