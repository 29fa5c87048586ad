/*
 * Coroutine body that fills a details dialog's views with a bitmap and three texts, then creates
 * and shows the dialog from a prepared builder. The views and builder are captured at
 * construction. create copies them into a new instance for each run, and invoke runs that copy's
 * body immediately. The close button is wired to the created dialog through ClickDispatcher kind
 * 0, which dismisses it.
 */
package app.barscanner;

import kotlin.ResultKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class QrDetailsDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImageView imageView;

    public final Bitmap bitmap;

    public final TextView firstTextView;

    public final String firstText;

    public final TextView secondTextView;

    public final String secondText;

    public final TextView thirdTextView;

    public final String thirdText;

    /**
     * A new dialog is created from this builder on each run of the body.
     */
    public final MaterialAlertDialogBuilder dialogBuilder;

    public final Button closeButton;

    public QrDetailsDialogAction(ImageView imageView, Bitmap bitmap, TextView firstTextView, String firstText, TextView secondTextView, String secondText, TextView thirdTextView, String thirdText, MaterialAlertDialogBuilder dialogBuilder, Button closeButton, Continuation continuation) {
        super(2, continuation);
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.firstTextView = firstTextView;
        this.firstText = firstText;
        this.secondTextView = secondTextView;
        this.secondText = secondText;
        this.thirdTextView = thirdTextView;
        this.thirdText = thirdText;
        this.dialogBuilder = dialogBuilder;
        this.closeButton = closeButton;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each copy takes the same references, so every instance writes to the same views and
        // builder.
        return new QrDetailsDialogAction(this.imageView, this.bitmap, this.firstTextView, this.firstText, this.secondTextView, this.secondText, this.thirdTextView, this.thirdText, this.dialogBuilder, this.closeButton, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        QrDetailsDialogAction action = (QrDetailsDialogAction) create(coroutineScope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result passed in is rethrown before any view is touched.
        ResultKt.throwOnFailure(result);
        this.imageView.setImageBitmap(this.bitmap);
        this.firstTextView.setText(this.firstText);
        this.secondTextView.setText(this.secondText);
        this.thirdTextView.setText(this.thirdText);
        // The views are filled before create and show, so the dialog appears with its content
        // already set.
        Dialog dialog = this.dialogBuilder.create();
        // The listener is bound to this dialog instance, so the button closes only the dialog
        // created here.
        this.closeButton.setOnClickListener(new ClickDispatcher(0, dialog));
        // Being cancelable, the dialog also closes on a back press.
        dialog.setCancelable(true);
        dialog.show();
        return Unit.INSTANCE;
    }
}
