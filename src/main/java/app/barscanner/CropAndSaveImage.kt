/*
 * Loads the captured photo, crops it to the part shown as the scan area, or to the target aspect
 * ratio when preview sizes are missing, scales it to fit the target size and overwrites the same
 * file as JPEG. The saved file, or null on any failure, goes with the input file to
 * SavePhotoCoroutine on the main thread.
 */
package app.barscanner

import android.graphics.Bitmap
import com.taltavex.app.fragments.BarScannerFragment
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ImageUtils

suspend fun CropAndSaveImage(
    file: File, isLandscape: Boolean, photoWidth: Int, photoHeight: Int,
    previewWidth: Int, previewHeight: Int, scanAreaWidth: Int,
    scanAreaHeight: Int, fragment: BarScannerFragment
) {
    // In landscape the photo width and height swap roles for the target size.
    val targetWidth = if (isLandscape) photoHeight else photoWidth
    val targetHeight = if (isLandscape) photoWidth else photoHeight

    val outputFile = run {
        try {
            // A failed load ends the block with null, which is still passed on to
            // SavePhotoCoroutine.
            val original = ImageUtils.loadBitmap(file) ?: return@run null
            val origWidth = original.width
            val origHeight = original.height

            val cropped: Bitmap
            if (previewWidth > 0 && previewHeight > 0 && scanAreaWidth > 0 && scanAreaHeight > 0) {
                // The preview shows the image scaled to fill it (center crop). Map the scan
                // area from preview coordinates back to source image coordinates and crop
                // that region around the image center.
                val scaleX = previewWidth.toFloat() / origWidth
                val scaleY = previewHeight.toFloat() / origHeight
                // E.g. a 3000x4000 image in a 1080x1920 preview gives scales 0.36 and 0.48, and
                // the larger, 0.48, turns a 600x300 scan area into a 1250x625 crop.
                val fillScale = maxOf(scaleX, scaleY)

                // Size of the scan area in source image coordinates
                val cropWidth = (scanAreaWidth / fillScale).toInt().coerceIn(1, origWidth)
                val cropHeight = (scanAreaHeight / fillScale).toInt().coerceIn(1, origHeight)

                // Center the crop
                val x = ((origWidth - cropWidth) / 2).coerceAtLeast(0)
                val y = ((origHeight - cropHeight) / 2).coerceAtLeast(0)

                cropped = Bitmap.createBitmap(original, x, y, cropWidth, cropHeight)
            } else {
                // Fallback: geometric center crop to the target aspect ratio
                val srcRatio = origWidth.toFloat() / origHeight.toFloat()
                val dstRatio = targetWidth.toFloat() / targetHeight.toFloat()

                // E.g. a 4000x3000 source (ratio 1.33) for a 1080x1920 target (ratio 0.5625) is
                // the wider one, so it keeps height 3000 and takes width 1687 from x 1156.
                val (cropW, cropH) = if (srcRatio > dstRatio) {
                    val w = (origHeight * dstRatio).toInt()
                    w to origHeight
                } else {
                    val h = (origWidth / dstRatio).toInt()
                    origWidth to h
                }

                val x = ((origWidth - cropW) / 2).coerceAtLeast(0)
                val y = ((origHeight - cropH) / 2).coerceAtLeast(0)
                // Clamping keeps x+w and y+h inside the source, as createBitmap requires.
                val w = cropW.coerceAtMost(origWidth - x)
                val h = cropH.coerceAtMost(origHeight - y)

                // Reusing the original when nothing is cut away avoids a copy, which is why the
                // recycle steps below check identity.
                cropped = if (w == origWidth && h == origHeight) {
                    original
                } else {
                    Bitmap.createBitmap(original, x, y, w, h)
                }
            }

            // Scaled by one factor, to fit the target size, so the crop keeps its shape.
            val fit = minOf(targetWidth.toFloat() / cropped.width, targetHeight.toFloat() / cropped.height)
            val finalBitmap = Bitmap.createScaledBitmap(cropped, (cropped.width * fit).roundToInt(), (cropped.height * fit).roundToInt(), true)

            // createScaledBitmap can return its input, and the original may also be the crop, so a
            // bitmap is recycled only if it is not still in use.
            if (finalBitmap != cropped) cropped.recycle()
            if (original != cropped && original != finalBitmap) original.recycle()

            // Overwrites the input file at JPEG quality 90.
            FileOutputStream(file).use { out ->
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
            finalBitmap.recycle()

            file
        } catch (e: Exception) {
            null
        }
    }

    withContext(Dispatchers.Main) {
        SavePhotoCoroutine(outputFile, fragment, file, null).invokeSuspend(Unit)
    }
}
