// Stand-in for Material Components' TextInputLayout: a vertical LinearLayout around its EditText
// that shows the error text in a TextView below the field.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {
    public static final int END_ICON_NONE = 0;
    public static final int END_ICON_PASSWORD_TOGGLE = 1;

    private EditText editText;
    private TextView errorView;
    /**
     * Starts at -1, which Material's TextInputLayout uses for a custom icon, not END_ICON_NONE.
     */
    private int endIconMode = -1;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
        }
        super.addView(child, index, params);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setError(CharSequence error) {
        if (error == null) {
            setErrorEnabled(false);
            return;
        }
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setTextColor(0xFFC62828);
            errorView.setTextSize(12f);
            super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        errorView.setText(error);
        errorView.setVisibility(VISIBLE);
    }

    public CharSequence getError() {
        return errorView != null && errorView.getVisibility() == VISIBLE ? errorView.getText() : null;
    }

    public void setErrorEnabled(boolean enabled) {
        if (!enabled && errorView != null) {
            errorView.setText(null);
            errorView.setVisibility(GONE);
        }
    }

    public void setEndIconMode(int mode) {
        // Only stores the mode, so no end icon or password toggle is ever drawn, unlike Material.
        endIconMode = mode;
    }

    public int getEndIconMode() {
        return endIconMode;
    }
}
