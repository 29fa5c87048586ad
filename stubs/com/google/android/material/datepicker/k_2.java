package com.google.android.material.datepicker;

// Stands for a Material Components date-picker class (obfuscated; the real AAR's resources can't be read
// by this build's aapt) as kind 3 of app.barscanner.ClickDispatcher names it: b0() its click step. Only
// named.
public abstract class k_2 {
    public abstract void b0();
}
