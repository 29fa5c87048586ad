/*
 * Drives the login screen of the running app against the inherited stub server. Each test starts
 * from launch(), enters a licence, user and password with logIn or logInToMain, and then checks
 * the navigation destination, the server's view of the session and what was stored. A good login
 * reaches the main screen with a live logkey and the password stored encrypted. An empty field,
 * refused credentials or a stopped server all keep the login screen. Logout ends the logkey on the
 * server before returning to login.
 */
package com.taltavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;

import app.di.PrefsStore;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login, the main screen and logout through MainActivity, against the stub customer server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {
    @Before
    public void setUp() {
        launch();
    }

    @Test
    public void goodLoginReachesMain() throws Exception {
        logInToMain();

        assertEquals(R.id.mainFragment, destination());
        assertTrue(server.isLive(savedLogkey()));
        assertTrue(new security.SecureStorage(activity).getPrefs().contains("secure_logkey"));
        assertEquals("secret", new PrefsStore(activity).getString("saved_password", ""));
        // The password is kept encrypted: the preferences file doesn't hold it.
        String stored = activity.getSharedPreferences(PrefsStore.NAME, Context.MODE_PRIVATE).getString("saved_password", "");
        // Both halves matter: an empty entry would pass the contains check with nothing stored, so
        // something must be stored and it must not be the plain password.
        assertFalse(stored.isEmpty() || stored.contains("secret"));
    }

    @Test
    public void emptyFieldStaysOnLogin() throws Exception {
        logIn("LIC1", "", "secret");
        // The condition never holds, so the wait only lets queued work run for its span; the empty
        // request list below then shows the form never reached the server.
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
        // The button is enabled again after the refusal, so the user can retry.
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

        click(activity.findViewById(R.id.btnLogout));
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        // Both must hold, because the screen can change before the server has recorded the end of
        // the session.
        waitUntil(() -> destination() == R.id.loginFragment && server.isEnded(logkey));

        assertEquals(R.id.loginFragment, destination());
        assertTrue(server.isEnded(logkey));
        assertFalse(server.isLive(logkey));
    }
}
