/*
 * Base for building Typefaces from font files, streams and resources, with helpers that complete a
 * Tasks TaskCompletionSource from a Play services Status. The stream and resource paths reserve a
 * temp file with ResourceUtils.createTempFontFile, copy the bytes in, load it with
 * Typeface.createFromFile and delete it. findBestMatch scores font entries against a requested
 * style, and subclasses supply createTypefaceFromFiles and createTypefaceFromFont.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.provider.FontsContractCompat.FontInfo;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import fontstyle.StyleExtractor;

public abstract class TypefaceCompatBase {
    public abstract Typeface createTypefaceFromFiles(Context context, FontInfo[] fontFiles, int style);

    public TypefaceCompatBase() {
        new ConcurrentHashMap<>();
    }

    /**
     * setResult and setException throw if the task is already complete; the try variants used
     * below return false instead.
     */
    public static void setResultOrApiException(Status status, Object result, TaskCompletionSource taskCompletionSource) {
        // A status code of zero or below takes the success path. Otherwise the error is a
        // ResolvableApiException when the status has a resolution, and an ApiException when not.
        if (status.getStatusCode() <= 0) {
            taskCompletionSource.setResult(result);
        } else {
            taskCompletionSource.setException(status.getResolution() != null ? new ResolvableApiException(status) : new ApiException(status));
        }
    }

    /**
     * Same rule as setResultOrApiException, but with the source's trySetResult and
     * trySetException.
     */
    public static void trySetResultOrApiException(Status status, Object result, TaskCompletionSource taskCompletionSource) {
        if (status.getStatusCode() <= 0) {
            taskCompletionSource.trySetResult(result);
        } else {
            taskCompletionSource.trySetException(status.getResolution() != null ? new ResolvableApiException(status) : new ApiException(status));
        }
    }

    public Typeface createFontFromStream(Context context, InputStream inputStream) {
        File tempFile = ResourceUtils.createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            // A failed copy gives null, and the finally block still deletes the temp file.
            if (!ResourceUtils.copyStreamToFile(tempFile, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException unused) {
            return null;
        } finally {
            // Runs on every path once the file is reserved, so no temp font stays in the cache
            // directory.
            tempFile.delete();
        }
    }

    public abstract Typeface createTypefaceFromFont(Context context, FontFamilyFilesResourceEntry fontFamily, Resources resources, int style);

    public Typeface createFontFromResource(Context context, Resources resources, int id, String path, int style) {
        File tempFile = ResourceUtils.createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            // An unknown id's Resources.NotFoundException is a RuntimeException, so the catch
            // below turns it into null.
            if (!ResourceUtils.copyResourceToFile(tempFile, resources, id)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException unused) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Bit 1 (Typeface.BOLD) asks for weight 700 instead of 400, and bit 2 (Typeface.ITALIC) asks
     * for italic. Example with style 3: weight 700 upright scores 1, 600 italic scores 200 and 400
     * italic scores 600, so 700 upright wins. An empty array gives null.
     */
    public FontInfo findBestMatch(FontInfo[] fontFiles, int style) {
        StyleExtractor styleExtractor = new StyleExtractor(3);
        int targetWeight = 400;
        if ((style & 1) != 0) {
            targetWeight = 700;
        }
        boolean italic = (style & 2) != 0;
        FontInfo bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontInfo candidate : fontFiles) {
            // weight distance counts double; a style mismatch adds one
            int score = (Math.abs(styleExtractor.getWeight(candidate) - targetWeight) * 2) + (styleExtractor.isItalic(candidate) == italic ? 0 : 1);
            // Only a strictly lower score replaces the best, so on a tie the earlier entry is
            // kept.
            if (bestMatch == null || bestScore > score) {
                bestMatch = candidate;
                bestScore = score;
            }
        }
        return bestMatch;
    }
}
