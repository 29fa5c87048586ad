package app.scan.ui;

import com.taltavex.app.models.BarCode;

import h5.j_2;

import java.util.ArrayList;

public final class BarCodeDiffCallback extends E0.c_2 {
    public final BarCodeAdapter oldAdapter;
    public final ArrayList newList;

    public BarCodeDiffCallback(BarCodeAdapter oldAdapter, ArrayList newList) {
        this.oldAdapter = oldAdapter;
        this.newList = newList;
    }

    @Override
    public final boolean a(int oldItemPosition, int newItemPosition) {
        return j_2.a(this.oldAdapter.barCodes.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public final boolean b(int oldItemPosition, int newItemPosition) {
        return j_2.a(((BarCode) this.oldAdapter.barCodes.get(oldItemPosition)).getBarCode(), ((BarCode) newList.get(newItemPosition)).getBarCode());
    }

    @Override
    public final int h() {
        return newList.size();
    }

    @Override
    public final int i() {
        return this.oldAdapter.barCodes.size();
    }
}
