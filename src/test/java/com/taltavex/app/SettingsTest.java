/*
 * Covers the settings screen after a password login against the stub server. The tests turn on
 * fingerprint login and log back in with it, check that the switch refuses when no password is
 * saved, switch the language and turn a barcode format off. touchSensor simulates a fingerprint
 * success: through reflection it reaches into Robolectric's ShadowBiometricPrompt and the androidx
 * BiometricViewModel, and hands the app's own cipher back in a success result. The language test
 * reads the activity again from the controller because the change recreates it.
 */
package com.taltavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.camera.core.CameraFeed;
import androidx.lifecycle.ViewModelProvider;

import app.di.PrefsStore;
import app.scan.ui.BarCodeAdapter;

import com.google.zxing.BarcodeFormat;
import com.taltavex.app.fragments.BarScannerFragment;
import com.taltavex.app.models.BarCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executor;

import security.SecureStorage;

/** The settings screen and fingerprint login through MainActivity, against the stub customer server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {
    @Before
    public void setUp() {
        launch();
    }

    /** A password login, answering "Not now" to the offer of fingerprint login, then the settings. */
    private void logInAndOpenSettings() throws InterruptedException {
        logInToMain();
        click(activity.findViewById(R.id.btnSettings));
        waitUntil(() -> activity.findViewById(R.id.switchBiometric) != null);
    }

    /**
     * The fingerprint sensor accepts a finger: the prompt's own framework callback gets the result
     * with the crypto object handed to the prompt, as a device's BiometricPrompt gives it.
     */
    private void touchSensor() throws Exception {
        waitUntil(() -> ShadowBiometricPrompt.getCurrentPrompt() != null);
        // The shadow keeps the running authenticate call in a private static field; its callback
        // and executor are the ones the app passed to the framework prompt.
        Object session = ReflectionHelpers.getStaticField(ShadowBiometricPrompt.class, "currentAuthenticateSession");
        BiometricPrompt.AuthenticationCallback callback = ReflectionHelpers.getField(session, "callback");
        Executor executor = ReflectionHelpers.getField(session, "executor");
        Object viewModel = new ViewModelProvider(activity).get(androidx.biometric.BiometricViewModel.class);
        // getCryptoObject isn't public, so it is made accessible. It returns the crypto object the
        // app gave the androidx prompt, whose cipher is the one that must come back for decryption
        // to work.
        Method getCryptoObject = viewModel.getClass().getDeclaredMethod("getCryptoObject");
        getCryptoObject.setAccessible(true);
        androidx.biometric.BiometricPrompt.CryptoObject crypto = (androidx.biometric.BiometricPrompt.CryptoObject) getCryptoObject.invoke(viewModel);
        // AuthenticationResult has no public constructor, so it is built by reflection with the
        // cipher wrapped in a framework CryptoObject and the biometric result type.
        BiometricPrompt.AuthenticationResult result = ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                ClassParameter.from(BiometricPrompt.CryptoObject.class, new BiometricPrompt.CryptoObject(crypto.getCipher())),
                ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC));
        // Clearing the session makes the next touchSensor wait for a new prompt rather than reuse
        // this one.
        ReflectionHelpers.setStaticField(ShadowBiometricPrompt.class, "currentAuthenticateSession", null);
        // The callback runs on the app's executor, and idle lets the work it posts finish.
        executor.execute(() -> callback.onAuthenticationSucceeded(result));
        idle();
    }

    @Test
    public void enrolledFingerprintLogsInToMain() throws Exception {
        logInAndOpenSettings();
        CompoundButton biometricSwitch = activity.findViewById(R.id.switchBiometric);
        click(biometricSwitch);
        touchSensor();
        // The flag is set only after the success has been handled, so the test waits for it rather
        // than reading it at once.
        waitUntil(() -> new SecureStorage(activity).getPrefs().getBoolean("biometric_enabled", false));
        assertTrue(biometricSwitch.isChecked());
        assertEquals(activity.getString(R.string.toast_biometric_login_enabled), ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.imgBack));
        waitUntil(() -> activity.findViewById(R.id.btnLogout) != null);
        click(activity.findViewById(R.id.btnLogout));
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> destination() == R.id.loginFragment);
        // Logout clears the saved password, so the next login can only get it back by decrypting
        // with the fingerprint.
        assertEquals("", new PrefsStore(activity).getString("saved_password", ""));

        // The login screen asks for the finger at once; the decrypted credentials log in.
        touchSensor();
        waitUntil(() -> destination() == R.id.mainFragment);
        assertEquals(R.id.mainFragment, destination());
        assertEquals("secret", new PrefsStore(activity).getString("saved_password", ""));
        // The restored password and a logkey the server still holds show that a real login took
        // place.
        assertTrue(server.isLive(savedLogkey()));
    }

    @Test
    public void withoutSavedCredentialsTheSwitchReverts() throws Exception {
        logInAndOpenSettings();
        // Emptying the saved password leaves the app with no saved details to encrypt.
        new PrefsStore(activity).putString("saved_password", "");

        CompoundButton biometricSwitch = activity.findViewById(R.id.switchBiometric);
        click(biometricSwitch);
        idle();

        assertFalse(biometricSwitch.isChecked());
        assertEquals(activity.getString(R.string.toast_save_details_first_biometric), ShadowToast.getTextOfLatestToast());
        assertFalse(new SecureStorage(activity).getPrefs().getBoolean("biometric_enabled", false));
        // The switch turns back off before any prompt is shown.
        assertEquals(null, ShadowBiometricPrompt.getCurrentPrompt());
    }

    @Test
    public void chosenLanguageIsStoredAndAppliedToTheRecreatedActivity() throws Exception {
        logInAndOpenSettings();

        click(((CompoundButton) activity.findViewById(R.id.radioLanguageDutch)));
        assertEquals(activity.getString(R.string.language_changed, "Nederlands"), ShadowToast.getTextOfLatestToast());
        // The recreation is posted, so the looper runs for 500 ms before the activity is read
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Recreation replaces the activity, so the inherited field is read again from the
        // controller.
        activity = controller.get();
        waitUntil(() -> activity.findViewById(R.id.radioLanguageDutch) != null);

        assertEquals("nl", new PrefsStore(activity).getString("app_language", "auto"));
        assertEquals("nl", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(((CompoundButton) activity.findViewById(R.id.radioLanguageDutch)).isChecked());
    }

    @Test
    public void aFormatTurnedOffInSettingsIsNoLongerScanned() throws Exception {
        logInAndOpenSettings();
        // The click turns Code 128 off, and going back leaves settings so the scanner reads the
        // new set of formats.
        click(activity.findViewById(R.id.checkBoxCode128));
        click(activity.findViewById(R.id.imgBack));
        waitUntil(() -> activity.findViewById(R.id.cardIScan) != null);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CameraFeed.clear();
        click(activity.findViewById(R.id.cardIScan));
        waitUntil(() -> findScanner(host()) != null);
        BarScannerFragment scanner = findScanner(host());
        click(scanner.binding.overlayButton);

        // A stock code as Code 128 (turned off) and one as Code 39 (still on), each seen scan_count times.
        show(frame(BarcodeFormat.CODE_128, "123456789012"), frame(BarcodeFormat.CODE_128, "123456789012"),
                frame(BarcodeFormat.CODE_128, "123456789012"), frame(BarcodeFormat.CODE_39, "210987654321"),
                frame(BarcodeFormat.CODE_39, "210987654321"), frame(BarcodeFormat.CODE_39, "210987654321"));

        List<BarCode> listed = ((BarCodeAdapter) scanner.binding.resultList.getAdapter()).barCodes;
        // Only the Code 39 frames produce a row, although both codes were seen three times.
        assertEquals(1, listed.size());
        assertEquals("210987654321", listed.get(0).getBarCode());
        CameraFeed.clear();
    }

    private void show(Bitmap... frames) throws InterruptedException {
        CameraFeed.supply(frames);
        // Waits until the camera has taken every supplied frame; the idle then delivers results
        // posted to the main thread.
        waitUntil(() -> CameraFeed.pending() == 0);
        idle();
    }

    /** A camera frame with the code in the given format in its middle. */
    private static Bitmap frame(BarcodeFormat format, String code) {
        return frame(format, code, 400, 60, 640, 480);
    }
}
