/*
 * Click listener for the custom confirm dialog's buttons. It dismisses the dialog and then reports
 * the choice to an optional callback: true for kind 0 and false for any other kind.
 */
package app.barscanner;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DialogButtonListener implements View.OnClickListener {
    public final int kind;

    public final Dialog dialog;

    public final Function1 onResult;

    public DialogButtonListener(Dialog dialog, Function1 onResult, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.onResult = onResult;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The dialog closes first, so the callback runs after it is gone.
                this.dialog.dismiss();
                Function1 submitCallback = this.onResult;
                // A null callback makes the button a plain close.
                if (submitCallback != null) {
                    submitCallback.invoke(Boolean.TRUE);
                    break;
                }
                break;
            default:
                this.dialog.dismiss();
                Function1 noCallback = this.onResult;
                if (noCallback != null) {
                    noCallback.invoke(Boolean.FALSE);
                    break;
                }
                break;
        }
    }
}
