/*
 * Handles AlertDialog button presses by running an action and then dismissing the dialog. The kind
 * decides whether a missing action is allowed.
 */
package app.barscanner;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DialogOptionListener implements DialogInterface.OnClickListener {
    public final int kind;

    public final Function0 action;

    public DialogOptionListener(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            // Kind 0 needs a non-null action; a null one throws before the dismiss is reached.
            case 0:
                this.action.invoke();
                dialog.dismiss();
                break;
            default:
                Function0 action = this.action;
                // Other kinds allow no action, in which case the press only closes the dialog.
                if (action != null) {
                    action.invoke();
                }
                dialog.dismiss();
                break;
        }
    }
}
