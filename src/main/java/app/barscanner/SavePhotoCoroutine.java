package app.barscanner;

import android.widget.Toast;

import com.taltavex.app.fragments.BarScannerFragment;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Runs once photo processing finishes. It switches to the preview UI, or reports a failure.
 */
public final class SavePhotoCoroutine extends Z4.h implements g5.p_2 {
    public final BarScannerFragment fragment;
    public final File photoFile;
    public final File tempFile;

    public SavePhotoCoroutine(File photoFile, BarScannerFragment barScannerFragment, File tempFile, X4.d_2 continuation) {
        this.photoFile = photoFile;
        this.fragment = barScannerFragment;
        this.tempFile = tempFile;
        super(2, continuation);
    }

    @Override
    public final Object c(Object scope, Object completion) {
        return ((SavePhotoCoroutine) f((X4.d_2) completion, (r5.v_2) scope)).j(Unit.INSTANCE);
    }

    @Override
    public final X4.d_2 f(X4.d_2 completion, Object value) {
        BarScannerFragment barScannerFragment = this.fragment;
        return new SavePhotoCoroutine(this.photoFile, barScannerFragment, this.tempFile, completion);
    }

    @Override
    public final Object j(Object result) {
        ResultKt.throwOnFailure(result);
        BarScannerFragment barScannerFragment = this.fragment;
        File file = this.photoFile;
        // A null photoFile means processing failed. The temp file is deleted and a short toast
        // shown.
        if (file != null) {
            barScannerFragment.tempPhotoFile = file;
            // The mode is set to PREVIEW before decoding starts, so ShowPreviewCoroutine accepts
            // the bitmap. Visibility 8 is View.GONE.
            barScannerFragment.uiMode = ScanMode.PREVIEW;
            barScannerFragment.binding.viewfinder.setVisibility(8);
            this.fragment.binding.captureButton.setVisibility(8);
            this.fragment.binding.previewContainer.setVisibility(0);
            // Clears the previous bitmap so an earlier photo is not shown while the new one
            // decodes.
            this.fragment.binding.imageView.setImageBitmap(null);
            // Decoding runs on y5.d_2.s, and its result is handed to the UI later.
            r5.x_2.o(androidx.lifecycle.i0_2.g(this.fragment.q()), y5.d_2.s, new DecodeSampledBitmap(this.photoFile, this.fragment, null), 2);
        } else {
            this.tempFile.delete();
            Toast.makeText(this.fragment.S(), "Photo processing failed", 0).show();
        }
        return Unit.INSTANCE;
    }
}
