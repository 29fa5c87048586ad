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

/**
 * Coroutine body that fills the detail views and shows the dialog. It holds view references, so it
 * has to run on the main thread.
 */
public final class QrDetailsDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ImageView imageView;

    public final Bitmap bitmap;

    public final TextView firstTextView;

    public final String firstText;

    public final TextView secondTextView;

    public final String secondText;

    public final TextView thirdTextView;

    public final String thirdText;

    public final MaterialAlertDialogBuilder dialogBuilder;

    public final Button closeButton;

    public QrDetailsDialogAction(ImageView imageView, Bitmap bitmap, TextView textView, String str, TextView textView2, String str2, TextView textView3, String str3, MaterialAlertDialogBuilder dialogBuilder, Button button, Continuation continuation) {
        super(2, continuation);
        this.imageView = imageView;
        this.bitmap = bitmap;
        this.firstTextView = textView;
        this.firstText = str;
        this.secondTextView = textView2;
        this.secondText = str2;
        this.thirdTextView = textView3;
        this.thirdText = str3;
        this.dialogBuilder = dialogBuilder;
        this.closeButton = button;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new QrDetailsDialogAction(this.imageView, this.bitmap, this.firstTextView, this.firstText, this.secondTextView, this.secondText, this.thirdTextView, this.thirdText, this.dialogBuilder, this.closeButton, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        QrDetailsDialogAction action = (QrDetailsDialogAction) create(coroutineScope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is thrown before any view is touched.
        ResultKt.throwOnFailure(obj);
        this.imageView.setImageBitmap(this.bitmap);
        this.firstTextView.setText(this.firstText);
        this.secondTextView.setText(this.secondText);
        this.thirdTextView.setText(this.thirdText);
        Dialog dialogCreate = this.dialogBuilder.create();
        // The close button dismisses exactly this dialog instance.
        this.closeButton.setOnClickListener(new ClickDispatcher(0, dialogCreate));
        dialogCreate.setCancelable(true);
        dialogCreate.show();
        return Unit.INSTANCE;
    }
}
