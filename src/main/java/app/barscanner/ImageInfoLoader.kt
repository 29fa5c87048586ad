/*
 * Reads an image from a content URI in three steps: it decodes only the bounds to get the full
 * pixel width and height, decodes a downsampled bitmap for the preview, and reads the byte size
 * from a file descriptor. The results are formatted as strings and passed with the view references
 * to an action run on the main dispatcher. An exception while reading the size leaves it
 * "Unknown", but any other exception runs the failure action instead.
 */
package app.barscanner

import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.taltavex.app.fragments.BarScannerFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageInfoLoader(private val fragment: BarScannerFragment, private val uri: Uri, private val imagePreview: ImageView, private val fileName: TextView, private val dimensions: TextView, private val fileSize: TextView, private val binding: MaterialAlertDialogBuilder, private val closeButton: Button) {
    suspend fun load() {
        try {
            // Read the image bounds only
            val options = BitmapFactory.Options().apply {
                // Bounds-only decoding returns no bitmap and only fills outWidth and outHeight,
                // which stay non-positive if the image cannot be read.
                inJustDecodeBounds = true
            }
            // A new stream is opened for each decode, because the first decode has already
            // consumed this one.
            fragment.requireContext().contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, options)
            }

            val width = options.outWidth
            val height = options.outHeight

            // Load the bitmap downsampled
            val displayOptions = BitmapFactory.Options().apply {
                // A sample size of 4 keeps every fourth pixel in each direction, so a 4000 × 3000
                // image decodes to about 1000 × 750.
                inSampleSize = 4
            }
            val bitmap = fragment.requireContext().contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it, null, displayOptions)
            }

            // Get file info
            val fileNameStr = uri.lastPathSegment ?: "Unknown"
            var sizeStr = "Unknown"
            // This uses the full-size bounds from the first pass, not the size of the preview
            // bitmap.
            val dimensionsStr = if (width > 0) "$width × $height" else "Unknown"

            try {
                fragment.requireContext().contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
                    val sizeBytes = pfd.statSize
                    sizeStr = when {
                        // KB uses integer division, so 5000 bytes shows as "4 KB", while 1,572,864
                        // bytes falls through to "1.50 MB".
                        sizeBytes < 1024 -> "$sizeBytes B"
                        sizeBytes < 1024 * 1024 -> "${sizeBytes / 1024} KB"
                        else -> String.format("%.2f MB", sizeBytes / (1024.0 * 1024))
                    }
                }
            } catch (e: Exception) {
                // The size stays "Unknown"
            }

            // Update UI on main thread
            withContext(Dispatchers.Main, QrDetailsDialogAction(imagePreview, bitmap, fileName, fileNameStr, dimensions, dimensionsStr, fileSize, sizeStr, binding, closeButton, null) as suspend CoroutineScope.() -> Unit)
        } catch (e: Exception) {
            // The preview bitmap and size info are dropped here, and only the fragment is passed
            // to the failure action.
            withContext(Dispatchers.Main, PhotoDetailsFailureAction(fragment, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
