package f2;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

// Stands for androidx.vectordrawable's Animatable2Compat.AnimationCallback as Material Components'
// MaterialCheckBox subclasses it (R8-merged; Material Components are unusable here): b is the check box,
// E its button tint list; a(drawable) is the start callback, which tints the drawable with that list.
public class a_2 {
    public final CheckBoxTint b;

    public a_2(CheckBoxTint b) {
        this.b = b;
    }

    public void a(Drawable drawable) {
        if (this.b.E != null) {
            drawable.setTintList(this.b.E);
        }
    }

    // The check box's button tint list (MaterialCheckBox's buttonTintList, minified E).
    public static final class CheckBoxTint {
        public ColorStateList E;
    }
}
