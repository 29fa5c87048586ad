/*
 * Holds one scanned barcode with its category and image list.
 */
package com.taltavex.app.models

import androidx.annotation.Keep

@Keep
data class BarCode (
    var barCode: String,
    var category: String ="",
    var images: MutableList<Image> = ArrayList(9)
)
