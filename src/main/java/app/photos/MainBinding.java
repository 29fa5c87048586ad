package app.photos;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_main (what the build would generate as FragmentMainBinding).
 * MainFragment.onCreateView fills it.
 */
public final class MainBinding {
    public LinearLayout container;
    public ImageView icon1;
    public ImageView icon2;
    public MaterialCardView card1;
    public MaterialCardView card2;
    public MaterialCardView card3;
}
