/*
 * Has one public field, the ViewPager2, which stays null until something assigns it.
 */
package widgets;

import androidx.viewpager2.widget.ViewPager2;

// Stands for ViewPager2's PageAwareAccessibilityProvider (private) as the copy in app.telemetry.CompatAdapter (kind 10)
// reads it: viewPager the ViewPager2 it belongs to. Only named.
public abstract class PageAwareAccessibilityProvider {
    public ViewPager2 viewPager;
}
