package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat.FontInfo;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TypefaceCompatBase {
    public abstract Typeface createTypefaceFromFiles(Context context, FontInfo[] fontFiles, int style);

    public TypefaceCompatBase() {
        new ConcurrentHashMap<>();
    }

    public static void notifyFontCallback(Status status, Object result, TaskCompletionSource fontCallback) {
        // A status code of zero or below takes the success path. Otherwise the error is a
        // ResolvableApiException when the status has a resolution, and an ApiException when not.
        if (status.isSuccess()) {
            fontCallback.setResult(result);
        } else {
            fontCallback.setException(status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status));
        }
    }

    /**
     * Same rule as notifyFontCallback, but the result goes to the callback's task and failures go
     * to fail.
     */
    public static void notifyFontCallbackAsync(Status status, Object result, TaskCompletionSource fontCallback) {
        if (status.isSuccess()) {
            fontCallback.trySetResult(result);
        } else {
            fontCallback.trySetException(status.hasResolution() ? new ResolvableApiException(status) : new ApiException(status));
        }
    }

    /**
     * Returns null when no temp file can be made, the copy fails or Typeface creation throws a
     * RuntimeException. The temp file is deleted in every case, including after a Typeface is
     * returned.
     */
    public Typeface createFontFromStream(Context context, InputStream inputStream) {
        File tempFile = TypefaceCompatUtil.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyToFile(tempFile, inputStream)) {
                return null;
            }
            return Typeface.createFromFile(tempFile.getPath());
        } catch (RuntimeException unused) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public abstract Typeface createTypefaceFromFont(Context context, FontFamilyFilesResourceEntry fontInfo, Resources resources, int style);

    /**
     * A missing resource raises Resources.NotFoundException, a RuntimeException, so it also ends
     * in null.
     */
    public Typeface createFontFromResource(Context context, Resources resources, int id, String path, int style) {
        File tempFile = TypefaceCompatUtil.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (!TypefaceCompatUtil.copyToFile(tempFile, resources, id)) {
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
    public FontInfo findBestMatch(FontInfo[] fontFiles, int style) {
        int targetWeight = 400;
        if ((style & 1) != 0) {
            targetWeight = 700;
        }
        boolean italic = (style & 2) != 0;
        FontInfo bestMatch = null;
        int bestScore = Integer.MAX_VALUE;
        for (FontInfo candidate : fontFiles) {
            // weight distance counts double; a style mismatch adds one
            int score = (Math.abs(candidate.getWeight() - targetWeight) * 2) + (candidate.isItalic() == italic ? 0 : 1);
            if (bestMatch == null || bestScore > score) {
                bestMatch = candidate;
                bestScore = score;
            }
        }
        return bestMatch;
    }
}
