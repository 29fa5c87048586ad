/*
 * Holds the login screen's views in final fields, so each is found once when the layout is
 * inflated and then read directly. The constructor stores each view exactly as given, and getRoot
 * hands back the ScrollView that tops the layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_login (what the build would generate as FragmentLoginBinding).
 * LoginFragment.onCreateView looks the views up and builds it.
 */
public final class LoginBinding implements ViewBinding {
    public final ScrollView root;
    public final MaterialButton btnLogin;
    /**
     * biometricIcon is a LinearLayout, not an image view, so any code that reads it works with a
     * container.
     */
    public final LinearLayout biometricIcon;
    public final TextInputLayout inputLicense;
    public final TextInputLayout inputPassword;
    public final TextInputLayout inputUid;
    public final MaterialCardView loginCard;
    public final TextView tvVersion;

    /**
     * Parameters come in the same order as the fields, and nothing here checks for null, so a view
     * missing from the layout surfaces only when its field is used.
     */
    public LoginBinding(ScrollView root, MaterialButton btnLogin, LinearLayout biometricIcon, TextInputLayout inputLicense,
            TextInputLayout inputPassword, TextInputLayout inputUid, MaterialCardView loginCard, TextView tvVersion) {
        this.root = root;
        this.btnLogin = btnLogin;
        this.biometricIcon = biometricIcon;
        this.inputLicense = inputLicense;
        this.inputPassword = inputPassword;
        this.inputUid = inputUid;
        this.loginCard = loginCard;
        this.tvVersion = tvVersion;
    }

    @Override
    public View getRoot() {
        // The ScrollView passed first is what onCreateView returns as the fragment's view.
        return this.root;
    }
}
