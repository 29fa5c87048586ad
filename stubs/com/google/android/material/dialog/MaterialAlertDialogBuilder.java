// Stand-in for Material Components' MaterialAlertDialogBuilder (the real AAR's resources can't be
// read by this build's aapt): the framework AlertDialog.Builder with the theme given.
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Passes the theme straight through, without Material's theme overlay or dialog background.
 */
public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
    public MaterialAlertDialogBuilder(Context context) {
        super(context);
    }

    public MaterialAlertDialogBuilder(Context context, int overrideThemeResId) {
        super(context, overrideThemeResId);
    }
}
