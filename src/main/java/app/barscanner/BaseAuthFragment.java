package app.barscanner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.fragment.app.Fragment;

import app.biometric.DeferredAction;

import app.di.PrefsStore;

import kotlin.Lazy;

import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

import com.taltavex.app.R;
import com.taltavex.app.models.apiResponse.LoginResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base fragment with shared loading, confirm and credential helpers for the auth screens.
 */
public class BaseAuthFragment extends Fragment {
    public final Lazy alertDialog;

    public BaseAuthFragment() {
        this.alertDialog = LazyKt.lazy(new DeferredAction(1, this));
    }

    public final void clearSavedCredentials() {
        new LoginResponse();
        Context contextRequireContext = requireContext();
        String string;
        // If the name lookup gives null, the key stays empty and the first write is skipped.
        if ("".length() != 0 || (string = Reflection.getOrCreateKotlinClass(LoginResponse.class).getSimpleName()) == null) {
            string = "";
        }
        if (string.length() > 0) {
            new PrefsStore(contextRequireContext).putString(string, "");
        }
        // The saved password is blanked every time, whatever the key.
        new PrefsStore(requireContext()).putString("saved_password", "");
    }

    public final void dismissLoading() {
        // The isShowing guards make repeated show or dismiss calls no-ops.
        if (((AlertDialog) this.alertDialog.getValue()).isShowing()) {
            ((AlertDialog) this.alertDialog.getValue()).dismiss();
        }
    }

    /** The main screen's name for dismissLoading. */
    public final void hideLoading() {
        dismissLoading();
    }

    public final void showItemsCountDialog(int i2, String itemType, Function0 onConfirm) {
        // Plural suffix: a count of 1 gives "", and any other count, including 0, gives "s"; for
        // example, 3 items reads with "s".
        String string = i2 == 1 ? "" : "s";
        String string2 = getString(R.string.submit_scans);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        // Arguments follow the format's order: count, suffix, item type.
        String string3 = getString(R.string.submit_scans_msg, Integer.valueOf(i2), string, itemType);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        String string4 = getString(R.string.btn_submit);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        String string5 = getString(R.string.btn_cancel);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        // Mask 80 forces the default style and no cancel action, so the false and null passed here
        // are overridden.
        showTwoButtonDialog(this, string2, string3, string4, string5, false, onConfirm, null, 80);
    }

    public final void showLoading() {
        if (((AlertDialog) this.alertDialog.getValue()).isShowing()) {
            return;
        }
        ((AlertDialog) this.alertDialog.getValue()).show();
    }

    public final void showLogoutConfirm(Function0 onConfirm) {
        String string = getString(R.string.logout);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String string2 = getString(R.string.logout_confirmation);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = getString(R.string.yes);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        // Mask 56 defaults only the colour to black. The callback clears saved credentials and
        // then runs onConfirm.
        showConfirmDialog(this, string, string2, string3, 0, new ConfirmCallback(this, 0, onConfirm), 56);
    }

    public final void showItemsCountWithTitle(int i2, Function0 onConfirm) {
        String string = i2 == 1 ? "" : "s";
        String string2 = getString(R.string.confirm_save);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        String string3 = getString(R.string.confirm_save_msg, Integer.valueOf(i2), string);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        String string4 = getString(R.string.btn_submit);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        String string5 = getString(R.string.btn_cancel);
        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
        showTwoButtonDialog(this, string2, string3, string4, string5, false, onConfirm, null, 80);
    }

    public final void checkSavedLogin(Function1 onResult) {
        PrefsStore prefsStore = new PrefsStore(requireContext());
        // True only when saved_license, saved_uid and saved_password are all non-empty; a missing
        // key counts as empty.
        onResult.invoke(Boolean.valueOf(prefsStore.getString("saved_license", "").length() > 0 && prefsStore.getString("saved_uid", "").length() > 0 && prefsStore.getString("saved_password", "").length() > 0));
    }

    // Bits of mask select defaults: 1 title, 4 button text, 8 button color, 0x40 result callback.
    public static void showConfirmDialog(BaseAuthFragment baseAuthFragment, String title, String message, String str, int i2, Function1 function1, int i3) {
        // For example, mask 117 = 1+4+16+32+64 applies the defaults for title, button text and
        // callback but keeps the caller's colour.
        if ((i3 & 1) != 0) {
            title = "";
        }
        if ((i3 & 4) != 0) {
            str = baseAuthFragment.getString(R.string.yes);
            Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
        }
        String buttonText = str;
        if ((i3 & 8) != 0) {
            i2 = R.color.black;
        }
        int i4 = i2;
        if ((i3 & 64) != 0) {
            function1 = null;
        }
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(buttonText, "positiveButtonMsg");
        String noText = baseAuthFragment.getString(R.string.no);
        Intrinsics.checkNotNullExpressionValue(noText, "getString(...)");
        Dialog dialog = new Dialog(baseAuthFragment.requireContext());
        dialog.setContentView(R.layout.dialog_alert_view);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Without a window the dialog is dismissed and never shown.
        if (window == null) {
            dialog.dismiss();
            return;
        }
        // 17 is Gravity.CENTER. The transparent window background leaves only the layout's own
        // background visible.
        window.setGravity(17);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog takes 85% of the screen width; for example, 1080 px gives 918 px.
        attributes.width = (int) (baseAuthFragment.getResources().getDisplayMetrics().widthPixels * 0.85d);
        window.setAttributes(attributes);
        TextView textDialogAlertTitle = (TextView) dialog.findViewById(R.id.txtDialogAlertTitle);
        TextView textDialogAlertMessage = (TextView) dialog.findViewById(R.id.txtDialogAlertMessage);
        View viewFindViewById = dialog.findViewById(R.id.btnSubmit);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        Button btnSubmit = (Button) viewFindViewById;
        View viewFindViewById2 = dialog.findViewById(R.id.btnNo);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        Button btnNo = (Button) viewFindViewById2;
        btnSubmit.setVisibility(0);
        // The No button is GONE, so only the submit button can fire the callback, always with
        // true. Back or outside taps cancel without calling it.
        btnNo.setVisibility(8);
        textDialogAlertTitle.setText(title);
        textDialogAlertMessage.setText(message);
        textDialogAlertTitle.setTextColor(ContextCompat.getColor(baseAuthFragment.requireContext(), R.color.veryDarkGray));
        textDialogAlertMessage.setTextColor(ContextCompat.getColor(baseAuthFragment.requireContext(), R.color.veryDarkGray));
        btnSubmit.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(baseAuthFragment.requireContext(), i4)));
        btnNo.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(baseAuthFragment.requireContext(), R.color.red)));
        btnSubmit.setText(buttonText);
        btnNo.setText(noText);
        btnSubmit.setOnClickListener(new DialogButtonListener(dialog, function1, 0));
        btnNo.setOnClickListener(new DialogButtonListener(dialog, function1, 1));
        dialog.show();
    }

    // Bits of mask select defaults: 0x10 danger style off, 0x40 no negative action.
    public static void showTwoButtonDialog(BaseAuthFragment baseAuthFragment, String title, String message, String positiveText, String negativeText, boolean z, Function0 onPositive, DeferredAction onNegative, int i2) {
        // Each flag bit overrides its argument, whatever that argument holds.
        boolean danger = (i2 & 16) != 0 ? false : z;
        DeferredAction negativeAction = (i2 & 64) != 0 ? null : onNegative;
        int style = danger ? R.style.DangerAlertDialog : R.style.DefaultAlertDialog;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(baseAuthFragment.requireContext(), style);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        DialogOptionListener positiveListener = new DialogOptionListener(0, onPositive);
        dialogBuilder.setPositiveButton(positiveText, positiveListener);
        dialogBuilder.setNegativeButton(negativeText, new DialogOptionListener(1, negativeAction));
        AlertDialog dialogCreate = dialogBuilder.create();
        // Shown first; the title and message views are looked up afterwards and skipped if absent.
        dialogCreate.show();
        TextView textView = (TextView) dialogCreate.findViewById(R.id.alertTitle);
        if (textView != null) {
            // Style 1 is Typeface.BOLD, applied on top of the existing face.
            textView.setTypeface(textView.getTypeface(), 1);
            textView.setTextSize(20.0f);
        }
        TextView textView2 = (TextView) dialogCreate.findViewById(android.R.id.message);
        if (textView2 != null) {
            textView2.setTextColor(ContextCompat.getColor(baseAuthFragment.requireContext(), R.color.darkGray));
            textView2.setTextSize(15.0f);
            textView2.setLineSpacing(0.0f, 1.3f);
        }
    }
}
