/*
 * Base fragment that supplies shared auth-screen helpers: a lazily built loading AlertDialog shown
 * and hidden on demand, clearing and checking of saved credentials through PrefsStore, and two
 * dialog builders. showConfirmDialog inflates a custom one-button layout and sends the result to a
 * Function1 through DialogButtonListener. showTwoButtonDialog builds a themed AlertDialog whose
 * buttons run Function0 actions through DialogOptionListener. The count, logout and save helpers
 * fill in strings and choose defaults through each builder's mask argument.
 */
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

public class BaseAuthFragment extends Fragment {
    /**
     * Built by the supplier given in the constructor the first time getValue is called, so one
     * instance exists per fragment. It is not created until showLoading or dismissLoading first
     * asks for it.
     */
    public final Lazy alertDialog;

    public BaseAuthFragment() {
        this.alertDialog = LazyKt.lazy(new DeferredAction(1, this));
    }

    /**
     * Blanks the stored LoginResponse entry and the saved password and leaves the saved licence
     * and uid. Because the password is now blank, checkSavedLogin reports false afterwards.
     */
    public final void clearSavedCredentials() {
        new LoginResponse();
        Context context = requireContext();
        String key;
        // The preference key is the simple class name of LoginResponse. If Kotlin reflection
        // yields no name, the key has no characters and the write below is skipped.
        if ("".length() != 0 || (key = Reflection.getOrCreateKotlinClass(LoginResponse.class).getSimpleName()) == null) {
            key = "";
        }
        if (key.length() > 0) {
            new PrefsStore(context).putString(key, "");
        }
        // Uses a fresh PrefsStore, and this write happens whatever the key above turned out to be.
        new PrefsStore(requireContext()).putString("saved_password", "");
    }

    /**
     * Checked first, so a call with no dialog showing does nothing.
     */
    public final void dismissLoading() {
        if (((AlertDialog) this.alertDialog.getValue()).isShowing()) {
            ((AlertDialog) this.alertDialog.getValue()).dismiss();
        }
    }

    /**
     * Asks the user to confirm submitting count items of itemType, and onConfirm runs only on
     * Submit. Example: count 3 gives suffix s for the format string, and count 1 gives no suffix.
     */
    public final void showItemsCountDialog(int count, String itemType, Function0 onConfirm) {
        String suffix = count == 1 ? "" : "s";
        String title = getString(R.string.submit_scans);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = getString(R.string.submit_scans_msg, Integer.valueOf(count), suffix, itemType);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String submitText = getString(R.string.btn_submit);
        Intrinsics.checkNotNullExpressionValue(submitText, "getString(...)");
        String cancelText = getString(R.string.btn_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
        // Mask 80 sets bits 16 and 64, so the default style is used and Cancel only closes the
        // dialog.
        showTwoButtonDialog(this, title, message, submitText, cancelText, false, onConfirm, null, 80);
    }

    /**
     * The early return keeps a second call from showing the same dialog again.
     */
    public final void showLoading() {
        if (((AlertDialog) this.alertDialog.getValue()).isShowing()) {
            return;
        }
        ((AlertDialog) this.alertDialog.getValue()).show();
    }

    /**
     * Confirming logout first blanks the saved credentials through ConfirmCallback kind 0, then
     * runs onConfirm.
     */
    public final void showLogoutConfirm(Function0 onConfirm) {
        String title = getString(R.string.logout);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = getString(R.string.logout_confirmation);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String yesText = getString(R.string.yes);
        Intrinsics.checkNotNullExpressionValue(yesText, "getString(...)");
        // Of the bits read, mask 56 sets only 8. The given title, message and yes text are kept,
        // the button is black and the callback stays. Cancelling the dialog with back skips the
        // callback, so onConfirm does not run.
        showConfirmDialog(this, title, message, yesText, 0, new ConfirmCallback(this, 0, onConfirm), 56);
    }

    /**
     * Same flow as showItemsCountDialog but without an item type, using the save-confirmation
     * strings.
     */
    public final void showItemsCountWithTitle(int count, Function0 onConfirm) {
        String suffix = count == 1 ? "" : "s";
        String title = getString(R.string.confirm_save);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        String message = getString(R.string.confirm_save_msg, Integer.valueOf(count), suffix);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        String submitText = getString(R.string.btn_submit);
        Intrinsics.checkNotNullExpressionValue(submitText, "getString(...)");
        String cancelText = getString(R.string.btn_cancel);
        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(...)");
        showTwoButtonDialog(this, title, message, submitText, cancelText, false, onConfirm, null, 80);
    }

    /**
     * Reports true through onResult only when licence, uid and password are all non-empty. A
     * missing key reads as the default and counts as empty.
     */
    public final void checkSavedLogin(Function1 onResult) {
        PrefsStore prefsStore = new PrefsStore(requireContext());
        onResult.invoke(Boolean.valueOf(prefsStore.getString("saved_license", "").length() > 0 && prefsStore.getString("saved_uid", "").length() > 0 && prefsStore.getString("saved_password", "").length() > 0));
    }

    // Bits of mask select defaults: 1 title, 4 button text, 8 button color, 0x40 result callback.
    public static void showConfirmDialog(BaseAuthFragment baseAuthFragment, String title, String message, String buttonText, int buttonColor, Function1 onResult, int mask) {
        // A bit that is not set keeps the caller's argument; bits 16 and 32 are not read here.
        // Example: mask 121 (64+32+16+8+1) gives an empty title, a black button and no callback,
        // and keeps the passed button text.
        if ((mask & 1) != 0) {
            title = "";
        }
        if ((mask & 4) != 0) {
            buttonText = baseAuthFragment.getString(R.string.yes);
            Intrinsics.checkNotNullExpressionValue(buttonText, "getString(...)");
        }
        if ((mask & 8) != 0) {
            buttonColor = R.color.black;
        }
        if ((mask & 64) != 0) {
            onResult = null;
        }
        // After the defaults are applied, title and button text must be non-null or these checks
        // throw; message may be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(buttonText, "positiveButtonMsg");
        String noText = baseAuthFragment.getString(R.string.no);
        Intrinsics.checkNotNullExpressionValue(noText, "getString(...)");
        Dialog dialog = new Dialog(baseAuthFragment.requireContext());
        dialog.setContentView(R.layout.dialog_alert_view);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Without a window the dialog cannot be sized, so it is dismissed, nothing appears and
        // onResult never runs.
        if (window == null) {
            dialog.dismiss();
            return;
        }
        // Gravity 17 centres the dialog, and the transparent background lets the layout draw its
        // own shape.
        window.setGravity(17);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 85 percent of the screen width, truncated: a 1080-pixel-wide display gives
        // 918.
        attributes.width = (int) (baseAuthFragment.getResources().getDisplayMetrics().widthPixels * 0.85d);
        window.setAttributes(attributes);
        TextView textDialogAlertTitle = (TextView) dialog.findViewById(R.id.txtDialogAlertTitle);
        TextView textDialogAlertMessage = (TextView) dialog.findViewById(R.id.txtDialogAlertMessage);
        View submitView = dialog.findViewById(R.id.btnSubmit);
        Intrinsics.checkNotNullExpressionValue(submitView, "findViewById(...)");
        Button btnSubmit = (Button) submitView;
        View noView = dialog.findViewById(R.id.btnNo);
        Intrinsics.checkNotNullExpressionValue(noView, "findViewById(...)");
        Button btnNo = (Button) noView;
        // Only the submit button is visible (0 is VISIBLE, 8 is GONE). The No button is still
        // given text and a listener below.
        btnSubmit.setVisibility(0);
        btnNo.setVisibility(8);
        textDialogAlertTitle.setText(title);
        textDialogAlertMessage.setText(message);
        textDialogAlertTitle.setTextColor(ContextCompat.getColor(baseAuthFragment.requireContext(), R.color.veryDarkGray));
        textDialogAlertMessage.setTextColor(ContextCompat.getColor(baseAuthFragment.requireContext(), R.color.veryDarkGray));
        btnSubmit.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(baseAuthFragment.requireContext(), buttonColor)));
        btnNo.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(baseAuthFragment.requireContext(), R.color.red)));
        btnSubmit.setText(buttonText);
        btnNo.setText(noText);
        // Kind 0 passes true and kind 1 passes false to onResult, each after dismissing the
        // dialog.
        btnSubmit.setOnClickListener(new DialogButtonListener(dialog, onResult, 0));
        btnNo.setOnClickListener(new DialogButtonListener(dialog, onResult, 1));
        dialog.show();
    }

    // Bits of mask select defaults: 0x10 danger style off, 0x40 no negative action.
    public static void showTwoButtonDialog(BaseAuthFragment baseAuthFragment, String title, String message, String positiveText, String negativeText, boolean dangerStyle, Function0 onPositive, DeferredAction onNegative, int mask) {
        // Bit 16 forces the default style and bit 64 drops onNegative. Mask 80 sets both, giving a
        // plain dialog whose Cancel only closes it.
        boolean danger = (mask & 16) != 0 ? false : dangerStyle;
        DeferredAction negativeAction = (mask & 64) != 0 ? null : onNegative;
        int style = danger ? R.style.DangerAlertDialog : R.style.DefaultAlertDialog;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(baseAuthFragment.requireContext(), style);
        dialogBuilder.setTitle(title);
        dialogBuilder.setMessage(message);
        // Kind 0 invokes onPositive without a null check, so it needs a non-null action; kind 1
        // accepts a null action.
        DialogOptionListener positiveListener = new DialogOptionListener(0, onPositive);
        dialogBuilder.setPositiveButton(positiveText, positiveListener);
        dialogBuilder.setNegativeButton(negativeText, new DialogOptionListener(1, negativeAction));
        AlertDialog dialog = dialogBuilder.create();
        // The title and message views are looked up only after show. Either may be absent, hence
        // the null checks below.
        dialog.show();
        TextView titleView = (TextView) dialog.findViewById(R.id.alertTitle);
        if (titleView != null) {
            // Style 1 is bold and is applied on top of the current typeface. Sizes are in
            // scale-independent pixels.
            titleView.setTypeface(titleView.getTypeface(), 1);
            titleView.setTextSize(20.0f);
        }
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setTextColor(ContextCompat.getColor(baseAuthFragment.requireContext(), R.color.darkGray));
            messageView.setTextSize(15.0f);
            // Line spacing multiplies the default by 1.3 with no extra offset.
            messageView.setLineSpacing(0.0f, 1.3f);
        }
    }
}
