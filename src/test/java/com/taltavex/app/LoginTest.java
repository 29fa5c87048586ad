package com.taltavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import app.di.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;
import com.taltavex.app.models.apiResponse.LoginResponse;

import app.util.ResourceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import keystore.SoftwareKeyStoreProvider;
import server.CustomerServer;

/** Login, the main screen and logout through MainActivity, against the stub customer server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private CustomerServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        SoftwareKeyStoreProvider.install();
        server = new CustomerServer(0).addAccount("LIC1", "anna", "secret").start();
        System.setProperty("taltavex.server", server.url());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("taltavex.server");
    }

    private int destination() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        return host.getNavController().getCurrentDestination().getId();
    }

    private void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void logIn(String license, String uid, String password) {
        ((TextInputLayout) activity.findViewById(R.id.inputLicense)).getEditText().setText(license);
        ((TextInputLayout) activity.findViewById(R.id.inputUid)).getEditText().setText(uid);
        ((TextInputLayout) activity.findViewById(R.id.inputPassword)).getEditText().setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
    }

    private String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.txtDialogAlertMessage);
        return message == null ? null : message.getText().toString();
    }

    /** The text of a button of the latest dialog, if it is an AlertDialog. */
    private String button(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which).getText().toString() : null;
    }

    /** A good login, answering "Not now" to the offer of fingerprint login that follows it. */
    private void logInToMain() throws InterruptedException {
        logIn("LIC1", "anna", "secret");
        waitUntil(() -> activity.getString(R.string.dialog_not_now).equals(button(AlertDialog.BUTTON_NEGATIVE)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> destination() == R.id.mainFragment);
    }

    private String savedLogkey() {
        LoginResponse saved = new LoginResponse();
        ResourceUtils.loadPreferencesInto(saved, activity, "");
        return saved.getLogkey();
    }

    @Test
    public void goodLoginReachesMain() throws Exception {
        logInToMain();

        assertEquals(R.id.mainFragment, destination());
        assertTrue(server.isLive(savedLogkey()));
        assertTrue(new security.SecureStorage(activity).getPrefs().contains("secure_logkey"));
        assertEquals("secret", new PrefsStore(activity).getString("saved_password", ""));
    }

    @Test
    public void emptyFieldStaysOnLogin() throws Exception {
        logIn("LIC1", "", "secret");
        waitUntil(() -> false);

        assertEquals(R.id.loginFragment, destination());
        assertEquals("Required field", ((TextInputLayout) activity.findViewById(R.id.inputUid)).getError());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void refusedLoginStaysOnLogin() throws Exception {
        logIn("LIC1", "anna", "wrong");
        waitUntil(() -> dialogMessage() != null);

        assertEquals(R.id.loginFragment, destination());
        assertEquals(activity.getString(R.string.invalid_credentials), dialogMessage());
        assertTrue(activity.findViewById(R.id.btnLogin).isEnabled());
    }

    @Test
    public void networkErrorStaysOnLogin() throws Exception {
        server.stop();
        logIn("LIC1", "anna", "secret");
        waitUntil(() -> dialogMessage() != null);

        assertEquals(R.id.loginFragment, destination());
        assertEquals("Unable to connect. Please check your internet connection.", dialogMessage());
    }

        @Test
    public void logoutEndsLogkeyAndReturnsToLogin() throws Exception {
        logInToMain();
        String logkey = savedLogkey();

        activity.findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> destination() == R.id.loginFragment && server.isEnded(logkey));

        assertEquals(R.id.loginFragment, destination());
        assertTrue(server.isEnded(logkey));
        assertFalse(server.isLive(logkey));
    }
}
