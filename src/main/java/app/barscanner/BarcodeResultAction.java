/*
 * Runs as a one-shot coroutine body that reacts to one decoded barcode for the scanner fragment.
 * invoke builds a copy bound to the caller's continuation and runs invokeSuspend, which checks the
 * fragment's view model to choose a branch: in PScan mode the barcode becomes the current photo,
 * otherwise addBarcode decides whether it is accepted. Accepted codes get a message and a short
 * beep from the fragment's barcode processor. The fragment's binding and barcodeProcessor must
 * already be set before this runs, or the body throws.
 */
package app.barscanner;

import kotlin.ResultKt;

import android.media.ToneGenerator;
import android.util.Log;
import android.widget.Toast;

import com.taltavex.app.R;
import com.taltavex.app.fragments.BarScannerFragment;

import app.camera.BarcodeProcessor;
import databinding.FragmentBarScannerBinding;
import app.upload.ScanState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a scanned barcode: in PScan mode it becomes the photo's reference, otherwise it joins the list with a beep.
 */
public final class BarcodeResultAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fragment whose view model, binding, handler and tone source are used on each run; create
     * copies it into every new instance.
     */
    public final BarScannerFragment fragment;
    /**
     * The decoded value and its details are both formatted into the user-facing messages.
     */
    public final String barcode;
    public final String details;

    public BarcodeResultAction(BarScannerFragment fragment, String barcode, String details, Continuation completion) {
        // Arity 2 matches the Function2 interface; the completion is the continuation resumed when
        // the body finishes.
        super(2, completion);
        this.fragment = fragment;
        this.barcode = barcode;
        this.details = details;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance bound to the given continuation.
        return ((BarcodeResultAction) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object result, Continuation completion) {
        // Copies the captured values so the new instance acts the same; only the continuation
        // differs.
        return new BarcodeResultAction(this.fragment, this.barcode, this.details, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value carries a failure, so the body runs only on a normal
        // start.
        ResultKt.throwOnFailure(result);
        // In PScan mode the barcode is not added to the list. The upload state is reset to NONE
        // (which stops the scanning camera), then it becomes the current photo (whose observer
        // enters capture mode and starts the camera again).
        if (this.fragment.getViewModel().isPScan()) {
            this.fragment.getViewModel().uploadState.setValue(ScanState.NONE);
            this.fragment.getViewModel().currentPhoto.setValue(this.barcode);
            // Throws instead of going on if the fragment's processor has not been set yet.
            BarcodeProcessor processor = this.fragment.barcodeProcessor;
            if (processor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("barcodeProcessor");
            }
            // Beep errors are logged and swallowed, so the toast below still appears.
            try {
                // The tone source may yield null, in which case no tone plays.
                ToneGenerator tone = (ToneGenerator) processor.toneGenerator.getValue();
                if (tone != null) {
                    // Plays the standard proprietary beep for 200 ms.
                    tone.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
                }
            } catch (Exception e) {
                Log.e("BarcodeProcessor", "Beep failed", e);
            }
            // Duration 0 is Toast.LENGTH_SHORT; the text is formatted with the barcode and its
            // details.
            Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.pscan_photo_ready, this.barcode, this.details), 0).show();
        } else if (this.fragment.getViewModel().addBarcode(this.barcode, this.details, true)) {
            if (this.fragment.isLandscape) {
                String msg = this.fragment.getString(R.string.barcode_accepted, this.barcode, this.details);
                Intrinsics.checkExpressionValueIsNotNull(msg, "getString(...)");
                BarScannerFragment scannerFragment = this.fragment;
                if (scannerFragment.isLandscape) {
                    // Cancels any pending reset first, so an earlier timer cannot act on this new
                    // message before its own 2.5 s are up.
                    scannerFragment.mainHandler.removeCallbacks(scannerFragment.resetCaptureTask);
                    FragmentBarScannerBinding fragmentBarScannerBinding = scannerFragment.binding;
                    if (fragmentBarScannerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    fragmentBarScannerBinding.statusText.setText(msg);
                    FragmentBarScannerBinding fragmentBarScannerBinding2 = scannerFragment.binding;
                    if (fragmentBarScannerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    // Alpha 1 and visibility 0 (View.VISIBLE) make the text fully shown, whatever
                    // state it was left in.
                    fragmentBarScannerBinding2.statusText.setAlpha(1.0F);
                    FragmentBarScannerBinding fragmentBarScannerBinding3 = scannerFragment.binding;
                    if (fragmentBarScannerBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    fragmentBarScannerBinding3.statusText.setVisibility(0);
                    // Schedules resetCaptureTask 2500 ms later on the main handler; each accepted
                    // barcode in landscape restarts this countdown.
                    scannerFragment.mainHandler.postDelayed(scannerFragment.resetCaptureTask, 2500L);
                }
            } else {
                // In portrait the same message goes to a short toast instead of the status text.
                Toast.makeText(this.fragment.requireContext(), this.fragment.getString(R.string.barcode_accepted, this.barcode, this.details), 0).show();
            }
            // The beep comes after the message and uses the same guarded tone logic as the PScan
            // branch.
            BarcodeProcessor processor = this.fragment.barcodeProcessor;
            if (processor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("barcodeProcessor");
            }
            try {
                ToneGenerator tone = (ToneGenerator) processor.toneGenerator.getValue();
                if (tone != null) {
                    tone.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
                }
            } catch (Exception e) {
                Log.e("BarcodeProcessor", "Beep failed", e);
            }
        }
        return Unit.INSTANCE;
    }
}
