// Stand-in for Material Components' Slider: a framework SeekBar whose range comes from
// android:min/android:max (one step per unit); the value is the progress, and every change
// (from the user or from setValue) is passed to the added OnChangeListeners (BaseSlider's
// changeListeners).
package com.google.android.material.slider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

public class Slider extends SeekBar {
    public interface OnChangeListener {
        void onValueChange(Slider slider, float value, boolean fromUser);
    }

    public final List<OnChangeListener> changeListeners = new ArrayList<>();

    public Slider(Context context) {
        this(context, null);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                for (OnChangeListener listener : new ArrayList<>(changeListeners)) {
                    listener.onValueChange(Slider.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void addOnChangeListener(OnChangeListener listener) {
        changeListeners.add(listener);
    }

    public float getValue() {
        return getProgress();
    }

    public void setValue(float value) {
        // Rounds to a whole number and is clamped by the SeekBar's range, where Material's Slider
        // keeps the float value.
        setProgress(Math.round(value));
    }
}
