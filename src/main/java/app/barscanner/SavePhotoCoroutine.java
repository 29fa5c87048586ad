/*
 * Coroutine body run with the result of photo processing. A non-null photoFile switches
 * BarScannerFragment into preview mode and starts DecodeSampledBitmap on that file. A null
 * photoFile deletes tempFile and shows a failure toast. invoke and create follow the SuspendLambda
 * pattern, copying the three captured values into a fresh instance before invokeSuspend runs.
 */
package app.barscanner;

import android.widget.Toast;

import com.taltavex.app.fragments.BarScannerFragment;

import java.io.File;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SavePhotoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BarScannerFragment fragment;
    /**
     * Null means processing produced no photo; tempFile is the file removed in that case.
     */
    public final File photoFile;
    public final File tempFile;

    public SavePhotoCoroutine(File photoFile, BarScannerFragment barScannerFragment, File tempFile, Continuation continuation) {
        super(2, continuation);
        this.photoFile = photoFile;
        this.fragment = barScannerFragment;
        this.tempFile = tempFile;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs a fresh copy from create with Unit as the resume value, so each run starts from a
        // new instance.
        return ((SavePhotoCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        BarScannerFragment barScannerFragment = this.fragment;
        return new SavePhotoCoroutine(this.photoFile, barScannerFragment, this.tempFile, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resume value carries a failure.
        ResultKt.throwOnFailure(result);
        BarScannerFragment barScannerFragment = this.fragment;
        File file = this.photoFile;
        if (file != null) {
            // uiMode becomes PREVIEW before decoding starts; ShowPreviewCoroutine shows a bitmap
            // only while uiMode is still PREVIEW.
            barScannerFragment.tempPhotoFile = file;
            barScannerFragment.uiMode = ScanMode.PREVIEW;
            barScannerFragment.binding.viewfinderOverlay.setVisibility(8);
            this.fragment.binding.captureButton.setVisibility(8);
            this.fragment.binding.capturePreview.setVisibility(0);
            // The preview's retake and use-photo answers, and no more progress.
            this.fragment.binding.captureActions.setVisibility(0);
            this.fragment.binding.progressBar.setVisibility(8);
            // Clears any earlier bitmap so the previous photo is not visible while the new one is
            // decoded.
            this.fragment.binding.capturePreview.setImageBitmap(null);
            // Decoding runs on the IO dispatcher, and its result is handed to the UI later.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment.getViewLifecycleOwner()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> DecodeSampledBitmapKt.DecodeSampledBitmap(this.photoFile, this.fragment, continuation));
        } else {
            // The boolean result of delete is ignored; the toast is the only failure signal.
            this.tempFile.delete();
            Toast.makeText(this.fragment.requireContext(), "Photo processing failed", 0).show();
        }
        return Unit.INSTANCE;
    }
}
