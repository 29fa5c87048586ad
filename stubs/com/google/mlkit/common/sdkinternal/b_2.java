package com.google.mlkit.common.sdkinternal;

// Stands for an unidentified ML Kit common component (shortened name, R8-merged: kind picks the class)
// that an ML Kit component factory creates (app.flags.FeatureFlag.create).
public final class b_2 {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }
}
