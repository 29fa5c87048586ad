/*
 * Tells DiffUtil how the adapter's current rows compare with a new list: rows are the same item
 * when their barcode strings match, and have the same contents when the whole BarCode objects are
 * equal. The old side is read from the adapter's barCodes on each call, so that list must not be
 * replaced while the diff runs.
 */
package app.scan.ui;

import androidx.recyclerview.widget.DiffUtil;

import com.taltavex.app.models.BarCode;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BarCodeDiffCallback extends DiffUtil.Callback {
    public final BarCodeAdapter oldAdapter;
    public final ArrayList newList;

    public BarCodeDiffCallback(BarCodeAdapter oldAdapter, ArrayList newList) {
        this.oldAdapter = oldAdapter;
        this.newList = newList;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldAdapter.barCodes.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(((BarCode) this.oldAdapter.barCodes.get(oldItemPosition)).getBarCode(), ((BarCode) newList.get(newItemPosition)).getBarCode());
    }

    @Override
    public final int getNewListSize() {
        return newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldAdapter.barCodes.size();
    }
}
