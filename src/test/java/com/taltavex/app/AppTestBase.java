/*
 * Gives each test a fresh server with one account, whose address sits in a system property set
 * before each test and cleared after it. Tests call launch() first, because host(), destination(),
 * logIn and savedLogkey need the activity it builds. The helpers drive MainActivity the way a user
 * would. waitUntil and idle run the main looper on the test thread, so work posted from other
 * threads gets done.
 */
package com.taltavex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.ResourceUtils;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.taltavex.app.fragments.BarScannerFragment;
import com.taltavex.app.models.apiResponse.LoginResponse;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.function.BooleanSupplier;

import keystore.SoftwareKeyStoreProvider;
import server.CustomerServer;

/** What the MainActivity tests share: the keystore stand-in, the stub server with one account, and helpers. */
public abstract class AppTestBase {
    protected CustomerServer server;
    /**
     * Kept so tests can pause and resume the activity; it and activity stay null until launch().
     */
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        SoftwareKeyStoreProvider.install();
        server = new CustomerServer(0).addAccount("LIC1", "anna", "secret").start();
        // Set only after start(), once url() is known, and before any test builds the activity.
        System.setProperty("taltavex.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so the address doesn't carry over into a later test in the same JVM.
        System.clearProperty("taltavex.server");
    }

    /** Builds MainActivity, which shows the login screen. */
    protected void launch() {
        // setup() brings the activity to resumed, so the login screen's views exist once this
        // returns.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Camera permission and a validated network, as the scanner and the uploads check. */
    protected static void grantCameraAndNetwork(Application app) {
        // Granted on the application's shadow, so activities created afterwards see the
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Attached to the active network, so a lookup of its capabilities finds INTERNET and
        // VALIDATED.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    protected NavHostFragment host() {
        // Null if no primary navigation fragment is set; a ClassCastException if it isn't a
        // NavHostFragment.
        return (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
    }

    protected int destination() {
        // Throws NullPointerException while the controller has no current destination.
        return host().getNavController().getCurrentDestination().getId();
    }

    static void idle() {
        // Runs only what is due on the main looper now; anything posted later needs another call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up silently after 500 rounds, about five seconds, so callers must assert
        // afterwards. Some tests rely on the timeout to give an unwanted event time to appear.
        // Each round sleeps 10 ms and then drains the main looper.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** A user's tap, on a view that shows. */
    static void click(View view) {
        // Fails the test rather than tapping a hidden view, which performClick alone would allow.
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
    }

    protected static AlertDialog alert() {
        // Null when no dialog has shown yet or the latest one is not an AlertDialog.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    protected static String dialogMessage() {
        // Reads the message view of the app's own dialog layout; null when there is no dialog or
        // it lacks that view.
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.txtDialogAlertMessage);
        return message == null ? null : message.getText().toString();
    }

    protected void logIn(String license, String uid, String password) {
        ((TextInputLayout) activity.findViewById(R.id.inputLicense)).getEditText().setText(license);
        ((TextInputLayout) activity.findViewById(R.id.inputUid)).getEditText().setText(uid);
        ((TextInputLayout) activity.findViewById(R.id.inputPassword)).getEditText().setText(password);
        // The fields get their text directly, so no key events fire; only the tap goes through
        // click's check that the view shows.
        click(activity.findViewById(R.id.btnLogin));
    }

    /** A good login, answering "Not now" to the offer of fingerprint login that the first one brings. */
    protected void logInToMain() throws InterruptedException {
        logIn("LIC1", "anna", "secret");
        // The fingerprint offer may or may not come, so this wait ends on whichever happens first.
        waitUntil(() -> fingerprintOffer() || destination() == R.id.mainFragment);
        if (fingerprintOffer()) {
            click(alert().getButton(AlertDialog.BUTTON_NEGATIVE));
        }
        waitUntil(() -> destination() == R.id.mainFragment);
    }

    private boolean fingerprintOffer() {
        // Recognised by the negative button's text matching dialog_not_now, so other alerts don't
        // count.
        return alert() != null && alert().isShowing() && activity.getString(R.string.dialog_not_now).equals(alert().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    }

    protected String savedLogkey() {
        LoginResponse saved = new LoginResponse();
        // Loads the saved login through the app's own loader, so the logkey is the one the app
        // stored.
        ResourceUtils.loadPreferencesInto(saved, activity, "");
        return saved.getLogkey();
    }

    static BarScannerFragment findScanner(Fragment parent) {
        // Checks each child, then searches inside it before moving on; the first
        // BarScannerFragment found wins, and null means none.
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            BarScannerFragment found = child instanceof BarScannerFragment ? (BarScannerFragment) child : findScanner(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A white width×height camera frame with the code, drawn codeWidth×codeHeight, in its middle. */
    static Bitmap frame(BarcodeFormat format, String code, int codeWidth, int codeHeight, int width, int height) {
        try {
            // The matrix may come out larger than codeWidth×codeHeight when the format needs more
            // room, so the loops use its own size.
            BitMatrix matrix = new MultiFormatWriter().encode(code, format, codeWidth, codeHeight);
            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.WHITE);
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    if (matrix.get(x, y)) {
                        // Centres the code: a 200-wide matrix in a 640-wide frame starts at x =
                        // 220. A matrix larger than the frame gives an offset outside it, and
                        // setPixel then throws, which ends as an AssertionError.
                        frame.setPixel((width - matrix.getWidth()) / 2 + x, (height - matrix.getHeight()) / 2 + y, Color.BLACK);
                    }
                }
            }
            return frame;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
