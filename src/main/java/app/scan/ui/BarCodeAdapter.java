/*
 * Shows a list of BarCode rows, each with its barcode text, category and a checkbox, and lets the
 * user select several of them. A long press on a row (BarCodeLongClickListener) turns on
 * selectionMode and selects that row; clearSelection turns it off and selectAll adds every row.
 * The selection is a set of adapter positions, not of items, and submitList leaves it as it is;
 * listeners learn of changes through onSelectionChanged (the mode as a Boolean) and onCountChanged
 * (the number selected).
 */
package app.scan.ui;

import app.binding.BarCodeItemBinding;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.upload.ScannerClickListener;

import kotlin.ranges.IntRange;

import kotlin.collections.CollectionsKt;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltavex.app.R;
import com.taltavex.app.models.BarCode;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlin.Unit;

public final class BarCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public boolean selectionMode;
    public ArrayList barCodes = new ArrayList();
    /**
     * Positions as Integer, without duplicates and in the order they were selected.
     */
    public final LinkedHashSet selectedPositions = new LinkedHashSet();
    public Function1<Object, Unit> onSelectionChanged;
    public Function1<Object, Unit> onCountChanged;

    public BarCodeAdapter() {
    }

    /** The rows as a list adapter hands them out, and a new list put in their place. */
    public final java.util.List<BarCode> getCurrentList() {
        return this.barCodes;
    }

    public final void submitList(java.util.List<BarCode> list) {
        // A copy of the caller's list; notifyDataSetChanged rebinds every row since no diff is
        // run.
        this.barCodes = new ArrayList(list);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.barCodes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BarCodeViewHolder barCodeViewHolder = (BarCodeViewHolder) holder;

        Object item = this.barCodes.get(position);
        BarCode barCode = (BarCode) item;
        BarCodeItemBinding binding = barCodeViewHolder.binding;
        ((TextView) binding.barCodeText).setText(barCode.getBarCode());
        ((TextView) binding.categoryText).setText(barCode.getCategory());
        // position is boxed to Integer, which matches the Integers stored in the set.
        boolean isSelected = this.selectedPositions.contains(position);
        boolean selectionMode = this.selectionMode;
        CheckBox checkBox = (CheckBox) binding.checkBox;
        View view = barCodeViewHolder.itemView;
        if (selectionMode) {
            // 0 and 8 are View.VISIBLE and View.GONE; a background of 0 is a transparent color,
            // which clears the highlight a recycled row may still carry.
            checkBox.setVisibility(0);
            checkBox.setChecked(isSelected);
            view.setBackgroundColor(isSelected ? ContextCompat.getColor(view.getContext(), R.color.selected_row) : 0);
        } else {
            checkBox.setVisibility(8);
            view.setBackgroundColor(0);
        }
        // Listeners are set on every bind so a recycled view acts for the holder now bound to it.
        view.setOnLongClickListener(new BarCodeLongClickListener(this, barCodeViewHolder));
        view.setOnClickListener(new ScannerClickListener(this, 2, barCodeViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barcode, parent, false);
        // Holds the id of the view looked up last, reported if it is missing.
        int lastId = R.id.checkBoxSelect;
        CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.checkBoxSelect);
        if (checkBox != null) {
            lastId = R.id.txtBarcode;
            TextView textView = (TextView) itemView.findViewById(R.id.txtBarcode);
            if (textView != null) {
                lastId = R.id.txtItemCategory;
                TextView textView2 = (TextView) itemView.findViewById(R.id.txtItemCategory);
                if (textView2 != null) {
                    // The layout's root must be a LinearLayout, or this cast throws
                    // ClassCastException.
                    LinearLayout linearLayout = (LinearLayout) itemView;
                    BarCodeItemBinding binding = new BarCodeItemBinding(linearLayout, checkBox, textView, textView2);
                    BarCodeViewHolder barCodeViewHolder = new BarCodeViewHolder(linearLayout);
                    barCodeViewHolder.binding = binding;
                    return barCodeViewHolder;
                }
            }
        }

        // For example, a layout without txtBarcode leaves lastId at R.id.txtBarcode and the
        // message names that id.
        String missingId = itemView.getResources().getResourceName(lastId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final void clearSelection() {
        // The positions are copied before clearing, so the rows that were selected can still be
        // notified afterwards.
        Iterable iterable = CollectionsKt.toList(this.selectedPositions);
        this.selectedPositions.clear();
        this.selectionMode = false;
        Function1<Object, Unit> onSelectionChanged = this.onSelectionChanged;
        if (onSelectionChanged != null) {
            onSelectionChanged.invoke(Boolean.FALSE);
        }
        // Leaving selection mode hides every row's checkbox, so all rows are redrawn.
        notifyItemRangeChanged(0, this.barCodes.size());

        Iterator iterator = iterable.iterator();
        while (true) {
            if (!(iterator.hasNext())) {
                return;
            }
            int intValue = ((Number) iterator.next()).intValue();
            notifyItemRangeChanged(intValue, 1);
        }
    }

    public final void selectAll() {
        Collection barCodes = this.barCodes;
        // IntRange is inclusive; with no rows it is 0..-1 and empty, so nothing is added but the
        // count is still reported.
        IntRange range = new IntRange(0, barCodes.size() - 1);
        ArrayList toSelect = new ArrayList();

        // Collect the positions that are not selected yet.
        Iterator rangeIterator = range.iterator();
        while (rangeIterator.hasNext()) {
            Object next = rangeIterator.next();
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

        Function1<Object, Unit> onCountChanged = this.onCountChanged;
        if (onCountChanged != null) {
            // Reported once, after all adds: with 5 rows of which 2 are selected, 3 are added and
            // the count is 5.
            onCountChanged.invoke(this.selectedPositions.size());
        }

        // Only newly selected rows are redrawn. selectionMode is not changed here, so checkboxes
        // appear only if it was already on.
        Iterator notifyIterator = toSelect.iterator();
        while (true) {
            if (!(notifyIterator.hasNext())) {
                break;
            }
            int intValue = ((Number) notifyIterator.next()).intValue();
            notifyItemRangeChanged(intValue, 1);
        }
    }
}
