/*
 * Wraps one of several small jobs as a Function0, chosen by kind when invoke runs. Kind 0 opens
 * the biometric preferences, 1 builds a loading dialog, 2 turns biometric login off and moves on,
 * 3 retries pending uploads, 4 decodes an image into a drawable, 5 reports that the activity is
 * fully drawn, and 6 makes a random UUID string. Any other kind returns the payload unchanged. The
 * payload is cast to the type that its kind needs, so a mismatched pair fails with
 * ClassCastException. Every throwable, checked or not, leaves invoke unwrapped.
 */
package app.biometric;

import security.SecureStorage;

import app.barscanner.BaseAuthFragment;

import io.BufferedInput;
import io.InputSource;
import io.InputSources;
import io.InputStreamAdapter;

import app.util.BitmapConfigs;
import app.util.Closeables;
import app.util.MathUtils;
import app.util.SourceMetadata;

import coil.decode.DecodeResult;
import decode.DecodeTask;
import decode.ExceptionCatchingSource;
import decode.ExifInfo;
import decode.ExifInputStream;
import decode.ExifSupport;
import decode.ImageInput;
import decode.Paints;
import decode.ResourceMetadata;

import kotlin.Unit;

import request.DecodeOptions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Window;
import android.widget.ProgressBar;

import ids.RandomIdGenerator;

import com.taltavex.app.R;
import com.taltavex.app.fragments.authentication.LoginFragment;
import com.taltavex.app.fragments.iScanner.IScannerViewModel;

import sizing.Dimensions;

import coil.size.Scale;
import size.TargetSize;

import errors.IllegalStateFailure;

import exif.ExifReader;

import compat.Api26Options;

import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.sprite.RectSprite;
import com.github.ybq.android.spinkit.style.Wave;

import androidx.activity.ComponentActivity;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on {@code payload}.
 */
public final class DeferredAction implements Function0 {
    /**
     * Selects the branch in invoke; it must agree with the runtime type of payload.
     */
    public final int kind;
    public final Object payload;

    public DeferredAction(int kind, Object payload) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0: {
                    // The context comes from the SecureStorage payload, and the preferences file
                    // is opened in mode 0, the private mode.
                    Context context = (Context) ((SecureStorage) payload).context;
                    return context.getSharedPreferences("biometric_prefs", 0);
                }
                case 1: {
                    // Builds a dialog whose only content is a ProgressBar that spins a five-bar
                    // wave drawable.
                    BaseAuthFragment fragment = (BaseAuthFragment) payload;
                    Context context = fragment.requireContext();
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    ProgressBar progressBar = new ProgressBar(context);
                    Wave wave = new Wave();
                    int index = 0;
                    RectSprite[] bars = new RectSprite[5];
                    while (index < 5) {
                        RectSprite bar = new RectSprite();
                        bar.setColor(-1);
                        // Each bar gets its own anti-aliased Paint in the bar's color and starts
                        // at 40% of its height.
                        Paint paint = new Paint();
                        bar.paint = paint;
                        paint.setAntiAlias(true);
                        paint.setColor(bar.color);
                        bar.scaleY = 0.4f;
                        bars[index] = bar;
                        // The start delays are 600, 700, 800, 900 and 1000 for bars 0 to 4, which
                        // staggers the bars.
                        bar.animationDelay = index * 100 + 600;
                        index++;
                    }
                    wave.sprites = bars;
                    // Each bar redraws through the parent drawable, so the callbacks are set
                    // after the array is assigned.
                    for (RectSprite bar : bars) {
                        bar.setCallback(wave);
                    }
                    wave.setColor(ContextCompat.getColor(context, R.color.primary));
                    progressBar.setIndeterminateDrawable(wave);
                    builder.setView(progressBar);
                    // The dialog cannot be dismissed by the user, and its transparent window shows
                    // only the progress bars.
                    builder.setCancelable(false);
                    AlertDialog dialog = builder.create();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                    return dialog;
                }
                case 2: {
                    LoginFragment fragment = (LoginFragment) payload;
                    SecureStorage secureStorage = fragment.secureStorage;
                    // The biometric flag is written as false before navigating, so the next screen
                    // reads biometrics as off.
                    secureStorage.getPrefs().edit().putBoolean("biometric_enabled", false).apply();
                    fragment.navigateForward();
                    return Unit.INSTANCE;
                }
                case 3: {
                    IScannerViewModel viewModel = (IScannerViewModel) payload;
                    viewModel.retryPendingUploads();
                    return Unit.INSTANCE;
                }
                case 4: {
                    // Reads one buffered source in two passes: a bounds-only pass on a peeked
                    // copy, then the real decode with subsampling, density scaling and EXIF
                    // rotation or mirroring applied. Any error the source hits is stored in
                    // safeSource.exception instead of reaching BitmapFactory. It is rethrown after
                    // each read, because a bad read would otherwise show up only as empty bounds
                    // or a null bitmap.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    DecodeTask task = (DecodeTask) payload;
                    ImageInput sourceResult = task.source;
                    InputSource source = sourceResult.source();
                    ExceptionCatchingSource safeSource = new ExceptionCatchingSource(source);
                    BufferedInput bufferedSource = InputSources.buffer(safeSource);
                    options.inJustDecodeBounds = true;
                    // Peeking leaves the buffered source unread, so the full decode below still
                    // starts at byte 0.
                    BufferedInput stream = bufferedSource.peek();
                    BitmapFactory.decodeStream(new InputStreamAdapter(stream, 1), null, options);
                    Exception exception = safeSource.exception;
                    if (exception != null) {
                        throw exception;
                    }
                    options.inJustDecodeBounds = false;
                    Paint paint = Paints.DEFAULT;
                    String mimeType = options.outMimeType;
                    Set supportedMimeTypes = ExifSupport.SUPPORTED_MIME_TYPES;
                    ExifInfo srcOrientation;
                    // Ordinal 0 ignores EXIF. Ordinal 1 reads it only for MIME types listed in
                    // SUPPORTED_MIME_TYPES, and ordinal 2 always reads it.
                    switch (task.exifPolicy.ordinal()) {
                        case 0: {
                            srcOrientation = ExifInfo.NONE;
                            break;
                        }
                        case 1: {
                            if (mimeType == null || !supportedMimeTypes.contains(mimeType)) {
                                srcOrientation = ExifInfo.NONE;
                                break;
                            }
                        }
                        // falls through: the image may carry EXIF orientation data
                        case 2: {
                            BufferedInput exifSource = bufferedSource.peek();
                            InputStreamAdapter exifStream = new InputStreamAdapter(exifSource, 1);
                            ExifInputStream exifInput = new ExifInputStream(exifStream);
                            ExifReader exif = new ExifReader(exifInput);
                            int orientation = exif.getAttributeInt(1, "Orientation");
                            // In the EXIF standard, orientations 2, 4, 5 and 7 are the mirrored
                            // ones.
                            boolean isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5;
                            int rotationDegrees;
                            // For example, orientation 7 gives isFlipped true and 90 degrees,
                            // while 3 gives 180 degrees and no flip.
                            switch (exif.getAttributeInt(1, "Orientation")) {
                                case 3:
                                case 4:
                                    rotationDegrees = 180;
                                    break;
                                case 5:
                                case 8:
                                    rotationDegrees = 270;
                                    break;
                                case 6:
                                case 7:
                                    rotationDegrees = 90;
                                    break;
                                default:
                                    rotationDegrees = 0;
                                    break;
                            }
                            srcOrientation = new ExifInfo(rotationDegrees, isFlipped);
                            break;
                        }
                        default:
                            throw new IllegalStateFailure(5);
                    }
                    // The EXIF read also went through safeSource, so its errors are checked here.
                    Exception exception2 = safeSource.exception;
                    if (exception2 != null) {
                        throw exception2;
                    }
                    options.inMutable = false;
                    int sdkInt = Build.VERSION.SDK_INT;
                    DecodeOptions request = task.options;
                    if (sdkInt >= 26) {
                        ColorSpace space = request.colorSpace;
                        if (space != null) {
                            Api26Options.setColorSpace(options, space);
                        }
                    }
                    options.inPremultiplied = request.premultipliedAlpha;
                    // Despite its name, outWidth holds the rotation in degrees from here on.
                    int outWidth = srcOrientation.rotationDegrees;
                    Bitmap.Config bitmapConfig = request.config;
                    boolean flipped = srcOrientation.isFlipped;
                    // A rotated or flipped image is redrawn through a Canvas below, so a missing
                    // or hardware config is replaced by ARGB_8888.
                    if ((flipped || outWidth > 0)
                            && (bitmapConfig == null || BitmapConfigs.isHardware(bitmapConfig))) {
                        bitmapConfig = Bitmap.Config.ARGB_8888;
                    }
                    // JPEG carries no alpha, so RGB_565 can stand in for ARGB_8888 there when the
                    // request allows it.
                    if (request.allowRgb565 && bitmapConfig == Bitmap.Config.ARGB_8888
                            && Objects.equals(options.outMimeType, "image/jpeg")) {
                        bitmapConfig = Bitmap.Config.RGB_565;
                    }
                    // A source whose config is RGBA_F16 keeps that config unless HARDWARE was
                    // asked for.
                    options.inPreferredConfig = sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                            && bitmapConfig != Bitmap.Config.HARDWARE ? Bitmap.Config.RGBA_F16 : bitmapConfig;
                    SourceMetadata size = sourceResult.metadata();
                    Context context = request.context;
                    TargetSize targetSize = request.size;
                    // Resource images at original size are scaled only by density, from the
                    // resource's density to the display's.
                    if ((size instanceof ResourceMetadata) && Objects.equals(targetSize, TargetSize.ORIGINAL)) {
                        options.inSampleSize = 1;
                        options.inScaled = true;
                        options.inDensity = ((ResourceMetadata) size).density;
                        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                    } else if (options.outWidth > 0 && options.outHeight > 0) {
                        // At 90 or 270 degrees the stored width becomes the displayed height, so
                        // the two sides are swapped before they are compared with the target.
                        boolean needsFlip = outWidth == 90 || outWidth == 270;
                        int currentSize = needsFlip ? options.outHeight : options.outWidth;
                        int currentSize2 = needsFlip ? options.outWidth : options.outHeight;
                        Scale scaleMode = request.scale;
                        boolean isOriginalSize = Objects.equals(targetSize, TargetSize.ORIGINAL);
                        int desiredWidth = isOriginalSize ? currentSize
                                : Dimensions.toPx(targetSize.width, scaleMode);
                        int desiredHeight = Objects.equals(targetSize, TargetSize.ORIGINAL)
                                ? currentSize2
                                : Dimensions.toPx(targetSize.height, scaleMode);
                        // For example, a 4000x3000 source and a 1000x1000 target give
                        // highestOneBit(4) = 4 and highestOneBit(3) = 2. Ordinal 0 takes the
                        // minimum, 2, and ordinal 1 takes the maximum, 4.
                        int inSampleSize = Integer.highestOneBit(currentSize / desiredWidth);
                        int inSampleSize2 = Integer.highestOneBit(currentSize2 / desiredHeight);
                        int inSampleSize3;
                        switch (scaleMode.ordinal()) {
                            case 0:
                                inSampleSize3 = Math.min(inSampleSize, inSampleSize2);
                                break;
                            case 1:
                                inSampleSize3 = Math.max(inSampleSize, inSampleSize2);
                                break;
                            default:
                                throw new IllegalStateFailure(5);
                        }
                        // A source smaller than the target gives an integer quotient of 0, and
                        // highestOneBit(0) is 0, so the result is raised to 1.
                        if (inSampleSize3 < 1) {
                            inSampleSize3 = 1;
                        }
                        options.inSampleSize = inSampleSize3;
                        // Continuing the example with a sample size of 2: widthScale = 1000/2000 =
                        // 0.5 and heightScale = 1000/1500 ≈ 0.667. Ordinal 0 takes 0.667, giving
                        // about 1333x1000. With ordinal 1 and a sample size of 4, the scales are 1
                        // and 1.333, and the minimum of 1 means no scaling, giving 1000x750.
                        double widthScale = desiredWidth / (currentSize / (double) inSampleSize3);
                        double heightScale = desiredHeight / (currentSize2 / (double) inSampleSize3);
                        double scale;
                        switch (scaleMode.ordinal()) {
                            case 0:
                                scale = Math.max(widthScale, heightScale);
                                break;
                            case 1:
                                scale = Math.min(widthScale, heightScale);
                                break;
                            default:
                                throw new IllegalStateFailure(5);
                        }
                        // When an inexact size is allowed, the bitmap is never enlarged, only
                        // shrunk.
                        if (request.allowInexactSize && scale > 1.0) {
                            scale = 1.0;
                        }
                        options.inScaled = !(scale == 1.0);
                        // BitmapFactory scales by inTargetDensity / inDensity. Fixing one side at
                        // Integer.MAX_VALUE and rounding the other to MAX_VALUE times the scale,
                        // or MAX_VALUE divided by it, makes that ratio match the scale with fine
                        // precision.
                        if (options.inScaled) {
                            if (scale > 1.0) {
                                options.inDensity = MathUtils.roundToInt(Integer.MAX_VALUE / scale);
                                options.inTargetDensity = Integer.MAX_VALUE;
                            } else {
                                options.inDensity = Integer.MAX_VALUE;
                                options.inTargetDensity = MathUtils.roundToInt(Integer.MAX_VALUE * scale);
                            }
                        }
                    } else {
                        // With no readable bounds there is nothing to size against, so the image
                        // is decoded as it is.
                        options.inSampleSize = 1;
                        options.inScaled = false;
                    }
                    Bitmap outBitmap2;
                    Bitmap outBitmap;
                    // The source is closed on both paths. On failure, closeFinally gets the
                    // original throwable so a close error cannot replace it.
                    try {
                        outBitmap = BitmapFactory.decodeStream(new InputStreamAdapter(bufferedSource, 1), null, options);
                    } catch (Throwable throwable) {
                        try {
                            throw throwable;
                        } finally {
                            Closeables.closeFinally(bufferedSource, throwable);
                        }
                    }
                    Closeables.closeFinally(bufferedSource, null);
                    Exception exception3 = safeSource.exception;
                    if (exception3 != null) {
                        throw exception3;
                    }
                    // Decoding can fail without an exception, so a null bitmap is turned into an
                    // IllegalStateException here.
                    if (outBitmap == null) {
                        String msg = "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.".toString();
                        throw new IllegalStateException(msg);
                    }
                    outBitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                    // The flip is applied first and then the rotation, both about the center.
                    // Because the matrix is post-concatenated, the image is mirrored before it is
                    // rotated.
                    if (flipped || outWidth > 0) {
                        Matrix matrix = new Matrix();
                        float centerX = outBitmap.getWidth() / 2.0f;
                        float centerY = outBitmap.getHeight() / 2.0f;
                        if (flipped) {
                            matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                        }
                        if (outWidth > 0) {
                            matrix.postRotate(outWidth, centerX, centerY);
                        }
                        RectF after = new RectF(0.0f, 0.0f, outBitmap.getWidth(), outBitmap.getHeight());
                        matrix.mapRect(after);
                        // A rotation about the center can move the bounds off the origin. For
                        // example, 90 degrees on a 400x300 bitmap puts the left edge at 50, so the
                        // image is shifted back to (0, 0).
                        if (after.left != 0.0f || after.top != 0.0f) {
                            matrix.postTranslate(-after.left, -after.top);
                        }
                        // Only quarter turns swap width and height in the target bitmap; 180
                        // degrees and a plain flip keep the source size.
                        if (outWidth != 90 && outWidth != 270) {
                            Bitmap.Config config = outBitmap.getConfig();
                            outBitmap2 = Bitmap.createBitmap(outBitmap.getWidth(), outBitmap.getHeight(),
                                    config == null ? Bitmap.Config.ARGB_8888 : config);
                        } else {
                            Bitmap.Config config = outBitmap.getConfig();
                            outBitmap2 = Bitmap.createBitmap(outBitmap.getHeight(), outBitmap.getWidth(),
                                    config == null ? Bitmap.Config.ARGB_8888 : config);
                        }
                        Canvas canvas = new Canvas(outBitmap2);
                        canvas.drawBitmap(outBitmap, matrix, paint);
                        // The source bitmap is recycled once it has been drawn into the new one,
                        // and only the new bitmap is returned.
                        outBitmap.recycle();
                        outBitmap = outBitmap2;
                    }
                    Resources resources2 = context.getResources();
                    // The result counts as scaled if it was subsampled or scaled by density.
                    boolean wasScaled = options.inSampleSize > 1 || options.inScaled;
                    return new DecodeResult(new BitmapDrawable(resources2, outBitmap), wasScaled);
                }
                case 5: {
                    ((ComponentActivity) payload).reportFullyDrawn();
                    // This kind returns null, not Unit.INSTANCE.
                    return null;
                }
                case 6: {
                    ((RandomIdGenerator) payload).getClass();
                    UUID uuid = UUID.randomUUID();
                    String id = uuid.toString();
                    return id;
                }
                default: {
                    // Unknown kinds are a pass-through and return the payload as it is.
                    return payload;
                }
            }
        } catch (Throwable thrown) {
            // Every failure goes through sneakyThrow, so invoke can throw checked exceptions
            // without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from invoke() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased at runtime, so the cast never fails and the original throwable propagates
        // unchanged. The method never returns, and its return type only lets callers write
        // "throw".
        throw (T) thrown;
    }
}
