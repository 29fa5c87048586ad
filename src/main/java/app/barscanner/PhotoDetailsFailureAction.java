/*
 * Coroutine body that shows a short toast saying photo details failed to load, using the
 * fragment's context. invoke builds a fresh instance through create and runs its body at once. It
 * returns Unit without suspending.
 */
package app.barscanner;

import kotlin.ResultKt;

import android.widget.Toast;

import com.taltavex.app.fragments.BarScannerFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PhotoDetailsFailureAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BarScannerFragment fragment;

    public PhotoDetailsFailureAction(BarScannerFragment barScannerFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = barScannerFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PhotoDetailsFailureAction(this.fragment, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        PhotoDetailsFailureAction action = (PhotoDetailsFailureAction) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so it has finished by the time this call returns.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before any UI work.
        ResultKt.throwOnFailure(result);
        // Duration 0 is Toast.LENGTH_SHORT. requireContext throws if the fragment is no longer
        // attached.
        Toast.makeText(this.fragment.requireContext(), "Failed to load photo details", 0).show();
        return Unit.INSTANCE;
    }
}
