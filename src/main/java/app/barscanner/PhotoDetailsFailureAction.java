package app.barscanner;

import app.util.ResultUtils;

import android.widget.Toast;

import com.taltavex.app.fragments.BarScannerFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that only reports the failure with a toast.
 */
public final class PhotoDetailsFailureAction extends Z4.h implements Function2 {

    public final BarScannerFragment fragment;

    public PhotoDetailsFailureAction(BarScannerFragment barScannerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = barScannerFragment;
    }

    @Override
    public final Continuation f(Continuation continuation, Object obj) {
        return new PhotoDetailsFailureAction(this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        PhotoDetailsFailureAction action = (PhotoDetailsFailureAction) f((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        action.j(unit);
        return unit;
    }

    @Override
    public final Object j(Object obj) {
        ResultUtils.throwOnFailure(obj);
        // Duration 0 is Toast.LENGTH_SHORT. requireContext throws IllegalStateException if the
        // fragment is no longer attached when this runs.
        Toast.makeText(this.fragment.requireContext(), "Failed to load photo details", 0).show();
        return Unit.INSTANCE;
    }
}
