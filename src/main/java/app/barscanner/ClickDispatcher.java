/*
 * A single click listener whose kind, fixed at construction, selects what a click does to its
 * target object. The target's runtime type must match the kind, because each branch casts it
 * without checking. Some branches act only on the target, while the biometric and password
 * branches also read state and show dialogs.
 */
package app.barscanner;

import androidx.fragment.app.Fragment;

import security.SecureStorage;

import app.ui.ClearButtonHolder;
import app.ui.EditTextHolder;
import app.ui.PasswordToggleHolder;

import android.app.Dialog;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.taltavex.app.R;
import com.taltavex.app.fragments.authentication.LoginFragment;

import datepicker.DatePickerClickTarget;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * 0 dismisses a Dialog, 1 handles biometric login on a LoginFragment, 2 navigates up, 3
     * forwards to a DatePickerClickTarget, 4 empties an EditTextHolder's field, and 5 calls
     * ClearButtonHolder.clear. Any other value toggles a PasswordToggleHolder.
     */
    public final int kind;

    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Dialog) this.target).dismiss();
                break;
            case 1:
                LoginFragment loginFragment = (LoginFragment) this.target;
                SecureStorage secureStorage = loginFragment.secureStorage;
                // An uninitialised secureStorage throws rather than letting the check continue.
                if (secureStorage == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("secureStorage");
                    throw null;
                }
                // Biometric login starts only when it is enabled and an encrypted blob is stored.
                // If either is missing, an explanatory dialog appears instead.
                if (!secureStorage.getPrefs().getBoolean("biometric_enabled", false) || secureStorage.getPrefs().getString("encrypted_blob", null) == null) {
                    String message = loginFragment.getString(R.string.biometric_not_enrolled);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    String yesText = loginFragment.getString(R.string.yes);
                    Intrinsics.checkNotNullExpressionValue(yesText, "getString(...)");
                    // Mask 121 empties the title, makes the button black and drops the callback,
                    // and keeps the passed yes text.
                    BaseAuthFragment.showConfirmDialog(loginFragment, null, message, yesText, 0, null, 121);
                    break;
                } else {
                    loginFragment.authenticateWithBiometric();
                    break;
                }
            case 2:
                // The target must be a fragment inside a navigation host, or findNavController
                // throws.
                NavHostFragment.findNavController((Fragment) this.target).navigateUp();
                break;
            case 3:
                ((DatePickerClickTarget) this.target).handleClick();
                throw null;
            case 4:
                EditTextHolder editTextHolder = (EditTextHolder) this.target;
                EditText editText = editTextHolder.editText;
                // A holder without an edit text ignores the click. A null Editable still lets
                // updateState run.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    editTextHolder.updateState();
                    break;
                }
                break;
            case 5:
                ((ClearButtonHolder) this.target).clear();
                break;
            default:
                PasswordToggleHolder passwordToggleHolder = (PasswordToggleHolder) this.target;
                TextView textView = passwordToggleHolder.textView;
                if (textView != null) {
                    // The cursor position is saved because changing the transformation method can
                    // move the cursor. It is restored below when valid, and -1 means no selection.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleHolder.textView;
                    // A masked field becomes plain text. Anything else, including a null method,
                    // becomes masked.
                    if (textView2 == null || !(textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleHolder.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordToggleHolder.textView.setTransformationMethod(null);
                    }
                    if (selectionEnd >= 0) {
                        passwordToggleHolder.textView.setSelection(selectionEnd);
                    }
                    passwordToggleHolder.updateState();
                    break;
                }
                break;
        }
    }
}
