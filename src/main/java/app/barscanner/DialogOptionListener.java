package app.barscanner;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 needs a non-null action, while other kinds allow null. The action runs before the
 * dismiss.
 */
public final class DialogOptionListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final Function0 action;

    public DialogOptionListener(int i2, Function0 function0) {
        this.kind = i2;
        this.action = function0;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i2) {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                dialog.dismiss();
                break;
            default:
                Function0 function0 = this.action;
                if (function0 != null) {
                    function0.invoke();
                }
                dialog.dismiss();
                break;
        }
    }
}
