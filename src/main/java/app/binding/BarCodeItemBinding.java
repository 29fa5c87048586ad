/*
 * Holds one scanned-code row's views, found once: root is the row's LinearLayout, with its check
 * box and the code and category texts, so code filling a row sets them directly.
 */
package app.binding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of item_barcode, a row of the scanned-codes list. */
public final class BarCodeItemBinding {
    public final LinearLayout root;
    public final CheckBox checkBox;
    public final TextView barCodeText;
    public final TextView categoryText;

    public BarCodeItemBinding(LinearLayout root, CheckBox checkBox, TextView barCodeText, TextView categoryText) {
        this.root = root;
        this.checkBox = checkBox;
        this.barCodeText = barCodeText;
        this.categoryText = categoryText;
    }
}
