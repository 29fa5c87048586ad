/*
 * Records a queued barcode-list upload; defaults describe a fresh, unretried I-SCAN entry with
 * pending status.
 */
package com.taltavex.app.models

import androidx.annotation.Keep

@Keep
data class PendingUpload(
    val id: String,
    val barcodeList: String,
    val logkey: String,
    val bcUrl: String,
    val timestamp: Long,
    val retryCount: Int = 0,
    val scanType: String = "I-SCAN",
    val status: String = "pending"
)
