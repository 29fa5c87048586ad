package com.google.android.material.bottomsheet;

// Stands for Material Components' BottomSheetBehavior: only the type is named (app.json.stream.JsonStreamWriter
// keeps one with a flag); no member of it is called.
public class BottomSheetBehavior {
}
