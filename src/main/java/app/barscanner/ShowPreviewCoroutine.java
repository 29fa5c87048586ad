package app.barscanner;

import android.graphics.Bitmap;

import com.taltavex.app.fragments.BarScannerFragment;

import kotlin.ResultKt;
import kotlin.Unit;

/**
 * Hands a decoded bitmap to the preview image view.
 */
public final class ShowPreviewCoroutine extends Z4.h implements g5.p_2 {
    public final Bitmap bitmap;
    public final BarScannerFragment fragment;

    public ShowPreviewCoroutine(BarScannerFragment barScannerFragment, Bitmap bitmap, X4.d_2 continuation) {
        this.fragment = barScannerFragment;
        this.bitmap = bitmap;
        super(2, continuation);
    }

    @Override
    public final Object c(Object scope, Object completion) {
        return ((ShowPreviewCoroutine) f((X4.d_2) completion, (r5.v_2) scope)).j(Unit.INSTANCE);
    }

    @Override
    public final X4.d_2 f(X4.d_2 completion, Object value) {
        return new ShowPreviewCoroutine(this.fragment, this.bitmap, completion);
    }

    @Override
    public final Object j(Object result) {
        // A failed result is rethrown before any view is touched.
        ResultKt.throwOnFailure(result);
        BarScannerFragment barScannerFragment = this.fragment;
        // Only show the bitmap if the user is still on the preview screen
        if (barScannerFragment.uiMode == ScanMode.PREVIEW) {
            barScannerFragment.binding.imageView.setImageBitmap(this.bitmap);
        }
        return Unit.INSTANCE;
    }
}
