/*
 * Pairs an image file path with whether it has been uploaded.
 */
package com.taltavex.app.models

data class Image (
    var path: String = "",
    var isUploaded: Boolean = false
)
