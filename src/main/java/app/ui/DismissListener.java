/*
 * Any dialog given this listener gets an onDismiss that returns at once without touching the
 * dialog.
 */
package app.ui;

import android.content.DialogInterface;

/**
 * What the camera screen's dialog runs when it closes: nothing beyond the closing itself.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
