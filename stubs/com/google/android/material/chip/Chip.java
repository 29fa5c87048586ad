// Stand-in for Material Components' Chip: a framework CheckBox with the internal checked-change
// listener that Chip relays to (onCheckedChangeListenerInternal).
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * A plain CheckBox without chip drawing; nothing here ever calls the listener field.
 */
public class Chip extends CheckBox {
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListenerInternal;

    public Chip(Context context) {
        super(context);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
