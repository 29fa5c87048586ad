package app.scan.ui;

import app.binding.BarCodeItemBinding;

import E0.W_2;
import E0.v0_2;

import app.upload.ScannerClickListener;

import O1.D2_2;

import V4.s;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavex.app.models.BarCode;

import g5.l_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

public final class BarCodeAdapter extends W_2 {
    public boolean selectionMode;
    public ArrayList barCodes = new ArrayList();
    public final LinkedHashSet selectedPositions = new LinkedHashSet();
    public l_2 onSelectionChanged;
    public l_2 onCountChanged;

    public BarCodeAdapter() {
    }

    @Override
    public final int a() {
        return this.barCodes.size();
    }

    @Override
    public final void d(v0_2 holder, int position) {
        BarCodeViewHolder barCodeViewHolder = (BarCodeViewHolder) holder;

        Object item = this.barCodes.get(position);
        BarCode barCode = (BarCode) item;
        BarCodeItemBinding binding = barCodeViewHolder.binding;
        ((TextView) binding.barCodeText).setText(barCode.getBarCode());
        ((TextView) binding.categoryText).setText(barCode.getCategory());
        boolean isSelected = this.selectedPositions.contains(position);
        boolean selectionMode = this.selectionMode;
        CheckBox checkBox = (CheckBox) binding.checkBox;
        View view = barCodeViewHolder.a;
        if (selectionMode) {
            checkBox.setVisibility(0);
            checkBox.setChecked(isSelected);
            view.setBackgroundColor(isSelected ? Color.parseColor("") : 0);
        } else {
            checkBox.setVisibility(8);
            view.setBackgroundColor(0);
        }
        view.setOnLongClickListener(new BarCodeLongClickListener(this, barCodeViewHolder));
        view.setOnClickListener(new ScannerClickListener(this, 2, barCodeViewHolder));
    }

    @Override
    public final v0_2 e(ViewGroup viewGroup) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131558462, viewGroup, false);
        // Holds the id of the view looked up last, reported if it is missing.
        int i = 2131361977;
        CheckBox checkBox = (CheckBox) D2_2.a(itemView, 2131361977);
        if (checkBox != null) {
            i = 2131362461;
            TextView textView = (TextView) D2_2.a(itemView, 2131362461);
            if (textView != null) {
                i = 2131362464;
                TextView textView2 = (TextView) D2_2.a(itemView, 2131362464);
                if (textView2 != null) {
                    LinearLayout linearLayout = (LinearLayout) itemView;
                    BarCodeItemBinding binding = new BarCodeItemBinding(linearLayout, checkBox, textView, textView2);
                    BarCodeViewHolder barCodeViewHolder = new BarCodeViewHolder(linearLayout);
                    barCodeViewHolder.binding = binding;
                    return barCodeViewHolder;
                }
            }
        }

        String missingId = itemView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final void clearSelection() {
        Iterable iterable = V4.g_2.G(this.selectedPositions);
        this.selectedPositions.clear();
        this.selectionMode = false;
        l_2 onSelectionChanged = this.onSelectionChanged;
        if (onSelectionChanged != null) {
            onSelectionChanged.invoke(Boolean.FALSE);
        }

        Iterator iterator = iterable.iterator();
        while (true) {
            if (!(iterator.hasNext())) {
                return;
            }
            int intValue = ((Number) iterator.next()).intValue();
            a.c(null, intValue, 1);
        }
    }

    public final void selectAll() {
        Collection barCodes = this.barCodes;
        m5.a_2 range = new m5.c_2(0, barCodes.size() - 1, 1);
        ArrayList toSelect = new ArrayList();

        // Collect the positions that are not selected yet.
        Iterator rangeIterator = range.iterator();
        while (((m5.b_2) rangeIterator).s) {
            Object next = ((s) rangeIterator).next();
            if (!this.selectedPositions.contains(((Number) next).intValue())) {
                toSelect.add(next);
            }
        }

        Iterator addIterator = toSelect.iterator();
        while (true) {
            if (!(addIterator.hasNext())) {
                break;
            }
            int intValue = ((Number) addIterator.next()).intValue();
            this.selectedPositions.add(intValue);
        }

        l_2 onCountChanged = this.onCountChanged;
        if (onCountChanged != null) {
            onCountChanged.invoke(this.selectedPositions.size());
        }

        Iterator notifyIterator = toSelect.iterator();
        while (true) {
            if (!(notifyIterator.hasNext())) {
                break;
            }
            int intValue = ((Number) notifyIterator.next()).intValue();
            a.c(null, intValue, 1);
        }
    }
}
