package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import callbacks.FontCallback;
import errors.ApiError;
import errors.GenericError;
import fontfamily.FontInfo;
import fontresources.FontFile;
import fontstyle.FontFileAccessor;

public abstract class TypefaceCompatBase {
    public abstract Typeface createTypefaceFromFiles(Context context, FontFile[] fontFiles, int style);

    public TypefaceCompatBase() {
        new ConcurrentHashMap<>();
    }

    public static void notifyFontCallback(Status status, Object result, FontCallback fontCallback) {
        // A status.q of zero or below takes the success path. Otherwise the error is an ApiError
        // when status.s is set, and a GenericError when it is not.
        if (status.getStatusCode() <= 0) {
            fontCallback.onResult(result);
        } else {
            fontCallback.onError(status.getResolution() != null ? new ApiError(status) : new GenericError(status));
        }
    }

    /**
     * Same rule as notifyFontCallback, but the result goes to the callback's task and failures go
     * to fail.
     */
    public static void notifyFontCallbackAsync(Status status, Object result, FontCallback fontCallback) {
        if (status.getStatusCode() <= 0) {
            fontCallback.task.complete(result);
        } else {
            fontCallback.fail(status.getResolution() != null ? new ApiError(status) : new GenericError(status));
        }
    }

    /**
     * Returns null when no temp file can be made, the copy fails or Typeface creation throws a
     * RuntimeException. The temp file is deleted in every case, including after a Typeface is
     * returned.
     */
    public Typeface createFontFromStream(Context context, InputStream inputStream) {
        File tempFile = ResourceUtils.createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!ResourceUtils.copyStreamToFile(tempFile, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException unused) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public abstract Typeface createTypefaceFromFont(Context context, FontInfo fontInfo, Resources resources, int style);

    /**
     * A missing resource raises Resources.NotFoundException, a RuntimeException, so it also ends
     * in null.
     */
    public Typeface createFontFromResource(Context context, Resources resources, int id, String path, int style) {
        File tempFile = ResourceUtils.createTempFontFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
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
     * Style bit 1 selects weight 700 instead of 400, and bit 2 selects italic. For a bold upright
     * target, a 600 italic file scores 201 and beats a 400 upright file at 600. Ties keep the
     * earlier file, and an empty array gives null.
     */
    public FontFile findBestMatch(FontFile[] fontFiles, int style) {
        FontFileAccessor fontFileAccessor = new FontFileAccessor(3);
        int targetWeight = 400;
        if ((style & 1) != 0) {
            targetWeight = 700;
        }
        boolean italic = (style & 2) != 0;
        FontFile bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontFile candidate : fontFiles) {
            // weight distance counts double; a style mismatch adds one
            int score = (Math.abs(fontFileAccessor.getWeight(candidate) - targetWeight) * 2) + (fontFileAccessor.isItalic(candidate) == italic ? 0 : 1);
            if (bestMatch == null || bestScore > score) {
                bestMatch = candidate;
                bestScore = score;
            }
        }
        return bestMatch;
    }
}
