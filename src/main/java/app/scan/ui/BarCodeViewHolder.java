package app.scan.ui;

import app.binding.BarCodeItemBinding;

import E0.v0_2;

import android.view.View;

public final class BarCodeViewHolder extends v0_2 {
    public BarCodeItemBinding binding;

    public BarCodeViewHolder(View view) {
        super(view);
    }
}
