package app.scan.ui;

import app.binding.BarCodeItemBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BarCodeViewHolder extends RecyclerView.ViewHolder {
    public BarCodeItemBinding binding;

    public BarCodeViewHolder(View view) {
        super(view);
    }
}
