/*
 * Six public, mutable fields and no logic: every field starts null and holds whatever view is
 * assigned to it.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of fragment_main, one field per view with an id, named as the id.
 * MainFragment.onCreateView fills it.
 */
public final class FragmentMainBinding {
    public LinearLayout btnLogout;
    public ImageView btnSettings;
    public ImageView btnUploadHistory;
    public MaterialCardView cardIScan;
    public MaterialCardView cardPScan;
    public MaterialCardView cardSScan;
}
