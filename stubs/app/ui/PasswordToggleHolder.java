package app.ui;

import android.widget.EditText;

// Stands for Material Components' password-toggle end-icon delegate (Material's TextInputLayout can't be had
// in this build) as the default kind of app.barscanner.ClickDispatcher names it: textView its field (an
// EditText), updateState() refreshes the icon. Only named.
public abstract class PasswordToggleHolder {
    public EditText textView;

    public abstract void updateState();
}
