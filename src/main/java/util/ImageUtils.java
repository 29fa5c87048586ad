/*
 * Decodes a whole image file into a Bitmap through BitmapFactory with no sampling or scaling, so
 * the full image is held in memory.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Image helpers of the photo capture. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** The photo in file, full size; null when it can't be decoded. */
    public static Bitmap loadBitmap(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }
}
