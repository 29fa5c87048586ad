// Stand-in for Material Components' CarouselLayoutManager (the real AAR's resources can't be read by
// this build's aapt): only the type, which LayoutChangeListener's library kind casts its target to.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract and empty here, where Material's CarouselLayoutManager is a concrete layout manager.
 */
public abstract class CarouselLayoutManager extends RecyclerView.LayoutManager {
}
