package app.ui;

import android.widget.EditText;

// Stands for a Material Components text-field end-icon delegate (Material's TextInputLayout can't be had in
// this build) as kind 4 of app.barscanner.ClickDispatcher names it: editText its field, updateState()
// refreshes the icon. Only named.
public abstract class EditTextHolder {
    public EditText editText;

    public abstract void updateState();
}
