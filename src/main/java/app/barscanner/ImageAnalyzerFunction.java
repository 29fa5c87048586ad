/*
 * Selects between two behaviours behind one Function1 reference, chosen by functionId: id 0
 * analyses a camera frame for the bar-scanner fragment, and any other id passes a Throwable to a
 * completion handler receiver. Frames are analysed only while the view model's upload state is
 * SCANNING; otherwise they are closed at once. For analysis, the fragment's normalised viewfinder
 * rectangle is mapped into the rotated image's pixel space, allowing for the preview's cover-style
 * scaling and centre crop. The frame then goes to the processor's scanner, whose results reach a
 * BarcodeDetectionHandler on the main thread. The completion listener receives the frame.
 */
package app.barscanner;

import androidx.core.math.MathUtils;

import android.graphics.RectF;
import android.media.Image;
import android.util.Log;

import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.vision.common.InputImage;
import com.taltavex.app.fragments.BarScannerFragment;

import java.util.concurrent.Executor;

import app.camera.BarcodeProcessor;
import app.camera.BarcodeDetectionHandler;
import databinding.FragmentBarScannerBinding;
import app.upload.ScanState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.InternalCompletionHandler;
import listeners.FailureListener;

/**
 * Analyses a camera frame with its ROI mapped into the image (0), or hands an error to its receiver.
 */
public final class ImageAnalyzerFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Picks the branch in invoke: 0 for frame analysis, any other value for error forwarding.
     */
    public final int functionId;

    public ImageAnalyzerFunction(int arity, Object receiverObj, Class receiverClass, String receiverMethod, String clazz, int flags, int functionId) {
        // Arity, receiver and naming data go to the Kotlin function-reference base; the receiver
        // is what invoke later casts.
        super(arity, receiverObj, receiverClass, receiverMethod, clazz, flags);
        this.functionId = functionId;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.functionId) {
            case 0:
                break;
            default: {
                // In this branch p1 must be a Throwable and the receiver an
                // InternalCompletionHandler, or the casts fail.
                Throwable it = (Throwable)p1;
                ((InternalCompletionHandler)this.receiver).invoke(it);
                Unit unit = Unit.INSTANCE;
                return (Object)unit;
            }
        }
        ImageProxy frame = (ImageProxy)p1;
        Intrinsics.checkNotNullParameter(frame, "p0");
        BarScannerFragment fragment = (BarScannerFragment)this.receiver;
        // Frames that arrive in any other state are closed below without analysis, which releases
        // the buffer so the camera can deliver the next one.
        if (fragment.getViewModel().uploadState.getValue() == ScanState.SCANNING) {
            // The multiplications by previewW and previewH below treat this rectangle as fractions
            // of the preview; if it is null, imageRoi stays null.
            RectF roi = fragment.viewfinderRect;
            RectF imageRoi = null;
            if (roi != null) {
                int rotation = frame.getImageInfo().getRotationDegrees();
                int imgWidth = frame.getWidth();
                int imgHeight = frame.getHeight();
                // Frames rotated by 90 or 270 degrees are shown with width and height swapped, so
                // the mapping works in the upright orientation. For example, a 1280x720 frame at
                // 90 degrees gives 720x1280.
                float rotatedImgWidth = (float)((rotation == 90 || rotation == 270) ? imgHeight : imgWidth);
                float rotatedImgHeight = (float)((rotation == 90 || rotation == 270) ? imgWidth : imgHeight);
                FragmentBarScannerBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                float previewW = (float)binding.previewView.getWidth();
                binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                float previewH = (float)binding.previewView.getHeight();
                // A preview with no size yet would make the mapping meaningless, so imageRoi stays
                // null.
                if (!(previewW <= (float)0 || previewH <= (float)0)) {
                    // The larger ratio matches a preview that scales the image until it covers the
                    // view. For example, 720x1280 into a 1080x1920 view gives max(1.5, 1.5) = 1.5.
                    float scale = Math.max(previewW / rotatedImgWidth, previewH / rotatedImgHeight);
                    // Half the overflow on each axis is cropped from each side; with the numbers
                    // above, 720*1.5-1080 = 0, so there is no crop.
                    float cropX = Math.max((float)0.0F, (rotatedImgWidth * scale - previewW) / (float)2);
                    float cropY = Math.max((float)0.0F, (rotatedImgHeight * scale - previewH) / (float)2);
                    // Each edge goes from a fraction to preview pixels, adds back the crop offset,
                    // then divides by scale to reach image pixels; a left of 0.25 becomes
                    // (270+0)/1.5 = 180.
                    float imgL = (roi.left * previewW + cropX) / scale;
                    float imgT = (roi.top * previewH + cropY) / scale;
                    float imgR = (roi.right * previewW + cropX) / scale;
                    float imgB = (roi.bottom * previewH + cropY) / scale;
                    // Clamping keeps the region inside the rotated image even where the viewfinder
                    // reaches past the visible crop.
                    imageRoi = new RectF(MathUtils.clamp(imgL, (float)0, rotatedImgWidth), MathUtils.clamp(imgT, (float)0, rotatedImgHeight), MathUtils.clamp(imgR, (float)0, rotatedImgWidth), MathUtils.clamp(imgB, (float)0, rotatedImgHeight));
                    Log.d(fragment.TAG, "ROI transform: img=" + imgWidth + "x" + imgHeight + " rot=" + rotation + " rotated=" + rotatedImgWidth + "x" + rotatedImgHeight + " preview=" + previewW + "x" + previewH + " scale=" + scale + " crop=[" + cropX + "," + cropY + "] normROI=" + roi + " imageROI=" + imageRoi);
                }
            }

            Log.d(fragment.TAG, "onImageAvailable: roi=" + imageRoi);
            BarcodeProcessor processor = fragment.barcodeProcessor;
            if (processor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("barcodeProcessor");
            }
            ImageProxy imageProxy = frame;

            // getImage can return null; the proxy is then closed right away so it is not held.
            Image image = imageProxy.getImage();
            if (image == null) {
                imageProxy.close();
            } else {
                // The rotation is passed so ML Kit reads the image upright, in the same rotated
                // space the region was mapped into.
                InputImage inputImage = InputImage.fromMediaImage(image, imageProxy.getImageInfo().getRotationDegrees(), null);
                Task task = processor.scanner.process(inputImage);
                ImageProxy proxy = imageProxy;
                // The handler receives the processor, the mapped region (possibly null) and the
                // frame.
                BarcodeDetectionHandler listener = new BarcodeDetectionHandler(processor, imageRoi, proxy);
                TaskListener successListener = new TaskListener(2, listener);
                // All three listeners run on the main thread; the failure listener receives no
                // frame, while the complete listener receives it whatever the outcome.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new FailureListener(11));
                TaskListener completeListener = new TaskListener(3, (Object)imageProxy);
                Executor executor = (Executor)TaskExecutors.MAIN_THREAD;
                task.addOnCompleteListener(executor, completeListener);
            }
        } else {
            // Frames outside SCANNING are released unread.
            frame.close();
        }

        Unit result = Unit.INSTANCE;
        return result;
    }
}
