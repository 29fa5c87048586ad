package callbacks;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.checkbox.MaterialCheckBox;

// Stands for the anonymous Animatable2Compat.AnimationCallback of Material Components' MaterialCheckBox
// (Material Components are unusable here): on start it tints the drawable with the check box's button
// tint list.
public class CheckBoxTintCallback extends Animatable2Compat.AnimationCallback {
    public final MaterialCheckBox checkBox;

    public CheckBoxTintCallback(MaterialCheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
        ColorStateList tint = this.checkBox.getButtonTintList();
        if (tint != null) {
            drawable.setTintList(tint);
        }
    }
}
