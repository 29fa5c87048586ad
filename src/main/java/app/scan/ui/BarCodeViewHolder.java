/*
 * Holds a barcode row's view and its binding; binding is null until onCreateViewHolder sets it
 * right after construction.
 */
package app.scan.ui;

import app.binding.BarCodeItemBinding;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

public final class BarCodeViewHolder extends RecyclerView.ViewHolder {
    public BarCodeItemBinding binding;

    public BarCodeViewHolder(View view) {
        super(view);
    }
}
