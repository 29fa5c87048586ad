/*
 * Logs one upload outcome; timestamp defaults to construction time in epoch milliseconds.
 */
package com.taltavex.app.models

data class UploadHistoryEntry(
    val id: String,
    val type: String,
    val barcode: String,
    val timestamp: Long = System.currentTimeMillis(),
    val photoCount: Int = 0,
    val status: String = "success"
)
