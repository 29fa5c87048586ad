// Stand-in for Material Components' Snackbar: the message is shown as a Toast; a snackbar with an
// action also shows a bar (the message and the action's button, a framework LinearLayout) at the
// bottom of the screen's content view, removed when its duration is up or its action is taken.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final View view;
    private final CharSequence text;
    private int duration;
    private CharSequence actionText;
    private View.OnClickListener action;
    private LinearLayout bar;

    private Snackbar(View view, CharSequence text, int duration) {
        this.view = view;
        this.text = text;
        this.duration = duration;
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    /** LENGTH_SHORT, LENGTH_LONG, LENGTH_INDEFINITE or a time in milliseconds. */
    public Snackbar setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        this.actionText = text;
        this.action = listener;
        return this;
    }

    public void show() {
        // The Toast goes out even for LENGTH_INDEFINITE and beside the action bar, where Material
        // shows only its own bar and keeps an indefinite one until dismissed.
        Toast.makeText(view.getContext(), text, duration == LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        if (action == null) {
            return;
        }
        View content = view.getRootView().findViewById(android.R.id.content);
        ViewGroup parent = content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) view.getRootView();
        bar = new LinearLayout(view.getContext());
        TextView message = new TextView(view.getContext());
        message.setText(text);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button button = new Button(view.getContext());
        button.setText(actionText);
        button.setOnClickListener(v -> {
            action.onClick(v);
            dismiss();
        });
        bar.addView(button);
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE) {
            bar.postDelayed(this::dismiss, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    public void dismiss() {
        if (bar != null && bar.getParent() instanceof ViewGroup) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        bar = null;
    }
}
