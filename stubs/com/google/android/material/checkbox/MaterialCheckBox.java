// Stand-in for Material Components' MaterialCheckBox (the real AAR's resources can't be read by
// this build's aapt): a framework CheckBox.
package com.google.android.material.checkbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A plain CheckBox, without the Material tinting of the real class.
 */
public class MaterialCheckBox extends CheckBox {
    public MaterialCheckBox(Context context) {
        super(context);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
