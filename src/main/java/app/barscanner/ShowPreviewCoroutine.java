/*
 * Coroutine body that puts an already decoded Bitmap into BarScannerFragment's capturePreview.
 * invoke and create copy the fragment and bitmap into a fresh instance before invokeSuspend runs.
 * The bitmap is applied only while the fragment's uiMode is PREVIEW.
 */
package app.barscanner;

import android.graphics.Bitmap;

import com.taltavex.app.fragments.BarScannerFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShowPreviewCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final BarScannerFragment fragment;

    public ShowPreviewCoroutine(BarScannerFragment barScannerFragment, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.fragment = barScannerFragment;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each run uses a new instance from create, resumed with Unit.
        return ((ShowPreviewCoroutine) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowPreviewCoroutine(this.fragment, this.bitmap, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the resume value carries a failure.
        ResultKt.throwOnFailure(result);
        BarScannerFragment barScannerFragment = this.fragment;
        // Only show the bitmap if the user is still on the preview screen
        if (barScannerFragment.uiMode == ScanMode.PREVIEW) {
            barScannerFragment.binding.capturePreview.setImageBitmap(this.bitmap);
        }
        // Returns Unit in both cases; when uiMode has left PREVIEW, the bitmap is not used and
        // capturePreview keeps its current image.
        return Unit.INSTANCE;
    }
}
