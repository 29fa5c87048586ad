/*
 * Decodes the photo at reduced size and hands the bitmap, or null if decoding throws, to
 * ShowPreviewCoroutine on the main thread.
 */
package app.barscanner

import android.graphics.BitmapFactory
import com.taltavex.app.fragments.BarScannerFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DecodeSampledBitmap(file: File, fragment: BarScannerFragment) {
    val bitmap = try {
        val options = BitmapFactory.Options()
        // A sample size of 4 keeps a quarter of each dimension, so 1/16 of the pixels.
        options.inSampleSize = 4
        BitmapFactory.decodeFile(file.absolutePath, options)
    } catch (e: Exception) {
        null
    }

    withContext(Dispatchers.Main) {
        ShowPreviewCoroutine(fragment, bitmap, null).invokeSuspend(Unit)
    }
}
