/*
 * Handles one camera frame's barcode results: it picks a single barcode, requires it on several
 * consecutive frames, and delivers it to the scanner screen. Raw values are trimmed and empty ones
 * dropped. CODE_128 and CODE_39 values the classifier marks INVALID are also dropped while the
 * matching validation setting is on. The first survivor whose box passes the viewfinder test, or
 * the first with any box when roi is null, is counted on the shared processor under its lock.
 * Acceptance resets that count, may adjust camera zoom throttled through the camera manager, then
 * launches BarcodeResultAction on the main dispatcher.
 */
package app.camera;

import app.barscanner.BarcodeResultAction;

import androidx.core.math.MathUtils;

import kotlin.collections.CollectionsKt;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import androidx.camera.core.Camera;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.taltavex.app.fragments.BarScannerFragment;

import databinding.FragmentBarScannerBinding;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.Dispatchers;

import app.signin.ScannerSettings;

import app.di.BarcodeClassifier;
import app.di.BarcodeType;

/**
 * Holds the processor whose settings and counting state it uses, the viewfinder region in the same
 * coordinates as the detected bounding boxes (null means no viewfinder), and the analysed frame.
 */
public final class BarcodeDetectionHandler implements Function1 {
    public final BarcodeProcessor processor;
    public final RectF roi;
    public final ImageProxy image;

    public BarcodeDetectionHandler(BarcodeProcessor processor, RectF roi, ImageProxy image) {
        this.processor = processor;
        this.roi = roi;
        this.image = image;
    }

    @Override
    public final Object invoke(Object result) {
        BarcodeProcessor barcodeProcessor = this.processor;
        RectF roi = this.roi;
        ImageProxy frame = this.image;
        List barcodes = (List) result;
        // The detection result must be a non-null list of Barcode; a null result throws here.
        Intrinsics.checkNotNull(barcodes);
        // An empty list logs nothing and leaves the loop with a null value, so the counter on the
        // processor is left as it was.
        if (!barcodes.isEmpty()) {
            Log.d("BarcodeProcessor", "ML Kit detected " + barcodes.size() + " barcode(s)");
        }
        // On loop exit, either value and rect are both null, or value is the chosen non-empty trimmed
        // value and rect is its box.
        Iterator iterator = barcodes.iterator();
        Rect rect;
        String value;
        while (true) {
            if (!iterator.hasNext()) {
                rect = null;
                value = null;
                break;
            }
            Barcode barcode = (Barcode) iterator.next();
            Intrinsics.checkNotNull(barcode);
            String rawValue = barcode.getRawValue();
            if (rawValue != null) {
                value = StringsKt.trim(rawValue).toString();
            } else {
                // A barcode with no raw value ends up as "" and is then rejected as empty, like a
                // whitespace-only value.
                value = null;
            }
            if (value == null) {
                value = "";
            }
            if (value.length() != 0) {
                int format = barcode.getFormat();
                ScannerSettings settings = barcodeProcessor.settings;
                if (format == Barcode.FORMAT_CODE_128) {
                    // The validation setting counts as on when it was never stored; turned off,
                    // any non-empty CODE_128 value passes.
                    if (!((SharedPreferences) settings.preferences).getBoolean("validate_code_128", true)) {
                        Log.d("BarcodeProcessor", "CODE_128 detected: '" + value + "' (validation disabled)");
                    } else if (BarcodeClassifier.classify(value) != BarcodeType.INVALID) {
                        Log.d("BarcodeProcessor", "CODE_128 detected: '" + value + "' (valid business barcode)");
                    } else {
                        Log.d("BarcodeProcessor", "Rejected CODE_128: '" + value + "' (not a valid STOCK or LOCATION value)");
                        value = null;
                    }
                } else if (format == Barcode.FORMAT_CODE_39) {
                    // The same rule as for CODE_128, read from its own setting.
                    if (!((SharedPreferences) settings.preferences).getBoolean("validate_code_39", true)) {
                        Log.d("BarcodeProcessor", "CODE_39 detected: '" + value + "' (validation disabled)");
                    } else if (BarcodeClassifier.classify(value) != BarcodeType.INVALID) {
                        Log.d("BarcodeProcessor", "CODE_39 detected: '" + value + "' (valid business barcode)");
                    } else {
                        Log.d("BarcodeProcessor", "Rejected CODE_39: '" + value + "' (not a valid STOCK or LOCATION value)");
                        value = null;
                    }
                } else {
                    // Formats other than CODE_128 and CODE_39 are not classified here and pass on
                    // any non-empty value.
                    Log.d("BarcodeProcessor", "Format " + barcode.getFormat() + " detected: '" + value + "'");
                }
            } else {
                value = null;
            }
            if (value == null) {
                continue;
            }
            // Reached only with a value that survived the format checks.
            rect = barcode.getBoundingBox();
            // A value with no bounding box can't be placed, so iterator is skipped even when there is no
            // viewfinder.
            if (rect == null) {
                continue;
            }
            // Without a viewfinder the first valid barcode is taken
            if (roi == null) {
                break;
            }
            // Linear (1D) formats only need to fit horizontally and overlap the viewfinder vertically
            boolean isLinear = CollectionsKt.listOf(new Integer[]{Barcode.FORMAT_CODE_128, Barcode.FORMAT_CODE_39, Barcode.FORMAT_CODE_93, Barcode.FORMAT_CODABAR, Barcode.FORMAT_EAN_13, Barcode.FORMAT_EAN_8, Barcode.FORMAT_ITF, Barcode.FORMAT_UPC_A, Barcode.FORMAT_UPC_E}).contains(barcode.getFormat());
            float height = rect.height();
            boolean insideViewfinder;
            if (isLinear) {
                // The box must fit horizontally, and at least 30% of its height must overlap the
                // viewfinder. Example: a box from top 100 to bottom 200 against a viewfinder from
                // 150 to 400 overlaps by 50/100 = 0.5, so iterator passes.
                boolean horizontalOk = rect.left >= roi.left && rect.right <= roi.right;
                float overlapTop = Math.max(rect.top, roi.top);
                float overlapHeight = Math.max(0.0f, Math.min(rect.bottom, roi.bottom) - overlapTop);
                // A zero or negative height gives an overlap of 0, which fails the test without
                // dividing by zero.
                float verticalOverlap = height > 0.0f ? overlapHeight / height : 0.0f;
                insideViewfinder = horizontalOk && verticalOverlap >= 0.3f;
                Log.d("BarcodeProcessor", "1D viewfinder: bounds=[" + rect + "] roi=[" + roi + "] hOK=" + horizontalOk + " vOverlap=" + verticalOverlap + " result=" + insideViewfinder);
            } else {
                // All four edges must lie within roi; an edge exactly on the boundary still counts
                // as inside.
                insideViewfinder = rect.left >= roi.left && rect.top >= roi.top && rect.right <= roi.right && rect.bottom <= roi.bottom;
                Log.d("BarcodeProcessor", "2D viewfinder: bounds=[" + rect + "] roi=[" + roi + "] result=" + insideViewfinder);
            }
            if (insideViewfinder) {
                break;
            }
            // A rejected box does not end the search, so a later barcode in the same list can
            // still be chosen.
            Log.d("BarcodeProcessor", "Skipped (outside viewfinder): ".concat(value));
        }
        if (value != null) {
            boolean accepted;
            // The same value has to be seen on several consecutive frames before iterator is accepted
            synchronized (barcodeProcessor) {
                // The read, compare and update of lastValue and repeatCount run as one step under
                // the processor's lock. scan_count defaults to 3; a value of 1 or less accepts on
                // first sight. With 3, frames showing A, A, B, B, B give counts 1, 2, 1, 2, 3, and
                // B is accepted on the fifth frame.
                int requiredScans = ((SharedPreferences) barcodeProcessor.settings.preferences).getInt("scan_count", 3);
                // A different value restarts the count at 1. Frames with no pick leave iterator alone.
                if (value.equals(barcodeProcessor.lastValue)) {
                    barcodeProcessor.repeatCount++;
                } else {
                    barcodeProcessor.lastValue = value;
                    barcodeProcessor.repeatCount = 1;
                }
                if (barcodeProcessor.repeatCount >= requiredScans) {
                    Log.d("BarcodeProcessor", "Accepted after " + barcodeProcessor.repeatCount + "/" + requiredScans + " scans: " + value);
                    // Chosen values are never empty, so "" never matches; a barcode held in view
                    // starts again at 1 and is delivered once every scan_count frames.
                    barcodeProcessor.lastValue = "";
                    barcodeProcessor.repeatCount = 0;
                    accepted = true;
                } else {
                    Log.d("BarcodeProcessor", "Scan " + barcodeProcessor.repeatCount + "/" + requiredScans + ": " + value);
                    accepted = false;
                }
            }
            if (accepted) {
                // With validation off, or for an unchecked format, an accepted value may classify
                // as INVALID; iterator is still delivered under that name.
                BarcodeType barcodeType = BarcodeClassifier.classify(value);
                System.currentTimeMillis();
                // The mapping depends on BarcodeType's constants being declared in the order
                // STOCK, LOCATION, INVALID; reordering them swaps the names, and any further
                // constant throws.
                int ordinal = barcodeType.ordinal();
                String typeName;
                if (ordinal == 0) {
                    typeName = "STOCK";
                } else if (ordinal == 1) {
                    typeName = "LOCATION";
                } else if (ordinal == 2) {
                    typeName = "INVALID";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                BarScannerFragment barScannerFragment = barcodeProcessor.fragmentHolder.fragment;
                RectF viewfinder = barScannerFragment.viewfinderRect;
                // Without a viewfinder rect on the fragment no zoom is attempted, but the value is
                // still delivered below.
                if (viewfinder != null) {
                    ScannerSettings scannerSettings = barScannerFragment.scannerSettings;
                    // Reading scannerSettings, binding or cameraManager before they are set throws
                    // here instead of skipping the zoom.
                    if (scannerSettings == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("scannerSettings");
                        throw null;
                    }
                    // Auto-zoom counts as on when the setting was never stored; it also needs the
                    // view model not to have suspended it, plus a box and a frame.
                    if (((SharedPreferences) scannerSettings.preferences).getBoolean("auto_zoom", true) && !barScannerFragment.getViewModel().isAutoZoomSuspended() && rect != null && frame != null) {
                        FragmentBarScannerBinding fragmentBarScannerBinding = barScannerFragment.binding;
                        if (fragmentBarScannerBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        float previewWidth = fragmentBarScannerBinding.previewView.getWidth();
                        FragmentBarScannerBinding fragmentBarScannerBinding2 = barScannerFragment.binding;
                        if (fragmentBarScannerBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        float previewHeight = fragmentBarScannerBinding2.previewView.getHeight();
                        RectF barcodeRect;
                        // A preview that has no size yet leaves barcodeRect null, which skips the
                        // zoom.
                        if (!(previewWidth <= 0.0f) && !(previewHeight <= 0.0f)) {
                            // Map the barcode box from image coordinates to the center-cropped preview
                            int rotationDegrees = frame.getImageInfo().getRotationDegrees();
                            // Only width and height are swapped for 90 and 270 degrees; the box is
                            // used as iterator is.
                            float imageWidth = frame.getWidth();
                            float imageHeight = frame.getHeight();
                            boolean rotated = rotationDegrees == 90 || rotationDegrees == 270;
                            float rotatedWidth = rotated ? imageHeight : imageWidth;
                            float rotatedHeight = rotated ? imageWidth : imageHeight;
                            // The larger scale fills the preview and crops the overflow evenly on
                            // both sides. Example: a 640x480 frame rotated 90 becomes 480x640; in
                            // a 1080x1920 preview the scales are 2.25 and 3.0, so 3.0 is used,
                            // offsetX is (1080 - 1440) / 2 = -180 and offsetY is 0. A box left
                            // edge of 100 maps to 100 * 3 - 180 = 120.
                            float scale = Math.max(previewWidth / rotatedWidth, previewHeight / rotatedHeight);
                            float offsetX = (previewWidth - (rotatedWidth * scale)) / 2.0f;
                            float offsetY = (previewHeight - (rotatedHeight * scale)) / 2.0f;
                            float left = (rect.left * scale) + offsetX;
                            float top = (rect.top * scale) + offsetY;
                            float right = (rect.right * scale) + offsetX;
                            float bottom = (rect.bottom * scale) + offsetY;
                            barcodeRect = new RectF(left, top, right, bottom);
                        } else {
                            barcodeRect = null;
                        }
                        if (barcodeRect != null) {
                            float viewfinderLeft = viewfinder.left;
                            FragmentBarScannerBinding fragmentBarScannerBinding3 = barScannerFragment.binding;
                            if (fragmentBarScannerBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The viewfinder edges are treated as fractions of the preview size;
                            // for example 0.1 of a 1080-wide preview is 108 pixels.
                            float pixelLeft = viewfinderLeft * fragmentBarScannerBinding3.previewView.getWidth();
                            float viewfinderTop = viewfinder.top;
                            FragmentBarScannerBinding fragmentBarScannerBinding4 = barScannerFragment.binding;
                            if (fragmentBarScannerBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            float pixelTop = viewfinderTop * fragmentBarScannerBinding4.previewView.getHeight();
                            float viewfinderRight = viewfinder.right;
                            FragmentBarScannerBinding fragmentBarScannerBinding5 = barScannerFragment.binding;
                            if (fragmentBarScannerBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            float pixelRight = viewfinderRight * fragmentBarScannerBinding5.previewView.getWidth();
                            float viewfinderBottom = viewfinder.bottom;
                            FragmentBarScannerBinding fragmentBarScannerBinding6 = barScannerFragment.binding;
                            if (fragmentBarScannerBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            float pixelBottom = viewfinderBottom * fragmentBarScannerBinding6.previewView.getHeight();
                            RectF viewfinderPixels = new RectF(pixelLeft, pixelTop, pixelRight, pixelBottom);
                            CameraManager cameraManager = barScannerFragment.cameraManager;
                            if (cameraManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("cameraManager");
                                throw null;
                            }
                            Camera camera = cameraManager.camera;
                            // With no bound camera, or no zoom state published yet, the zoom step
                            // is skipped.
                            if (camera != null) {
                                ZoomState zoomState = camera.getCameraInfo().getZoomState().getValue();
                                if (zoomState != null) {
                                    long now = System.currentTimeMillis();
                                    // Throttle zoom changes
                                    if (now - cameraManager.lastZoomTimeMillis >= 350L) {
                                        float viewfinderWidth = viewfinderPixels.width();
                                        float viewfinderHeight = viewfinderPixels.height();
                                        if (!(viewfinderWidth <= 0.0f) && !(viewfinderHeight <= 0.0f)) {
                                            float barcodeWidth = barcodeRect.width();
                                            float barcodeHeight = barcodeRect.height();
                                            if (!(barcodeWidth <= 0.0f) && !(barcodeHeight <= 0.0f)) {
                                                // Share of the viewfinder the barcode fills, in
                                                // preview pixels.
                                                float fraction = barcodeWidth / viewfinderWidth;
                                                float heightFraction = barcodeHeight / viewfinderHeight;
                                                // Wide boxes are treated as 1D codes and sized by width only
                                                boolean oneDimensional = barcodeWidth / barcodeHeight > 3.0f;
                                                if (!oneDimensional) {
                                                    fraction = Math.max(fraction, heightFraction);
                                                }
                                                float targetFraction;
                                                // The smaller the barcode appears, the larger the
                                                // share it is zoomed toward: below 0.3 it aims for
                                                // 0.78, from 0.85 up for 0.6.
                                                if (fraction < 0.3f) {
                                                    targetFraction = 0.78f;
                                                } else if (fraction < 0.45f) {
                                                    targetFraction = 0.75f;
                                                } else if (fraction < 0.65f) {
                                                    targetFraction = 0.72f;
                                                } else if (fraction < 0.85f) {
                                                    targetFraction = 0.68f;
                                                } else {
                                                    targetFraction = 0.6f;
                                                }
                                                float zoomRatio = zoomState.getZoomRatio();
                                                float minZoomRatio = zoomState.getMinZoomRatio();
                                                float maxZoomRatio = zoomState.getMaxZoomRatio();
                                                // The delta is the zoom that would make fraction
                                                // equal targetFraction, minus the current zoom.
                                                // Example: fraction 0.25, target 0.78 and zoom 1.0
                                                // give 0.78 / 0.25 * 1.0 = 3.12, so the delta is
                                                // 2.12. A fraction of 0.01 or less yields a delta of
                                                // 0 and no change.
                                                float zoomDelta = (fraction > 0.01f ? targetFraction / fraction * zoomRatio : zoomRatio) - zoomRatio;
                                                // Only 60% of the delta is applied, and only when iterator
                                                // exceeds 0.08; the result is clamped to the
                                                // camera's range. In the example, 1.0 + 2.12 * 0.6 =
                                                // 2.272.
                                                float newZoom = MathUtils.clamp(Math.abs(zoomDelta) > 0.08f ? zoomDelta * 0.6f + zoomRatio : zoomRatio, minZoomRatio, maxZoomRatio);
                                                // Changes under 0.03 are skipped, including when
                                                // clamping pins the zoom at a limit it already
                                                // holds.
                                                if (!(Math.abs(newZoom - zoomRatio) < 0.03f)) {
                                                    // The time is recorded before the call, so an
                                                    // attempt that throws still delays the next one by
                                                    // 350 ms.
                                                    cameraManager.lastZoomTimeMillis = now;
                                                    try {
                                                        camera.getCameraControl().setZoomRatio(newZoom);
                                                        Log.d("CameraManager", "Auto-zoom: " + (oneDimensional ? "1D" : "2D") + " frac=" + fraction + ", target=" + targetFraction + ", zoom=" + newZoom);
                                                    } catch (Exception e) {
                                                        // Only an exception thrown by the call itself is
                                                        // caught and logged; delivery below still goes
                                                        // ahead.
                                                        Log.w("CameraManager", "Auto-zoom failed", e);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Delivery happens after any zoom attempt, on the main dispatcher in the view
                // lifecycle scope, so iterator is cancelled with the fragment's view.
                LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(barScannerFragment.getViewLifecycleOwner());
                BuildersKt.launch(lifecycleScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BarcodeResultAction(barScannerFragment, value, typeName, null));
            }
        }
        // Reached for every frame that did not throw, whether or not a value was accepted.
        return Unit.INSTANCE;
    }
}
