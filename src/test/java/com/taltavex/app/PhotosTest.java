package com.taltavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.camera.core.CameraFeed;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.di.UploadStore;

import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.taltavex.app.models.UploadHistoryEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import keystore.SoftwareKeyStoreProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import server.CustomerServer;
import server.PhotoIntake;

/** The photos screen and the camera screen through MainActivity, against the stub customer server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest {
    private CustomerServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        SoftwareKeyStoreProvider.install();
        server = new CustomerServer(0).addAccount("LIC1", "anna", "secret").start();
        System.setProperty("taltavex.server", server.url());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        CameraFeed.clear();
        server.stop();
        System.clearProperty("taltavex.server");
    }

    private NavController nav() {
        return ((NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()).getNavController();
    }

    private void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private AlertDialog alert() {
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private void logInToMain() throws InterruptedException {
        ((TextInputLayout) activity.findViewById(R.id.inputLicense)).getEditText().setText("LIC1");
        ((TextInputLayout) activity.findViewById(R.id.inputUid)).getEditText().setText("anna");
        ((TextInputLayout) activity.findViewById(R.id.inputPassword)).getEditText().setText("secret");
        activity.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> alert() != null && activity.getString(R.string.dialog_not_now).equals(alert().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString()));
        alert().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> nav().getCurrentDestination().getId() == R.id.mainFragment);
    }

    /** A white frame with a Code 128 of code in it, for the camera to see. */
    static Bitmap barcodeFrame(String code) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 600, 200);
        Bitmap frame = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xffffffff);
        for (int x = 0; x < 600; x++) {
            for (int y = 0; y < 200; y++) {
                if (matrix.get(x, y)) {
                    frame.setPixel(x + 100, y + 200, 0xff000000);
                }
            }
        }
        return frame;
    }

    private static void writeJpeg(OutputStream out, int color) throws Exception {
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    @Test
    public void photosScreenUploadSendsItsPhotos() throws Exception {
        logInToMain();
        nav().navigate(R.id.photosFragment);
        waitUntil(() -> activity.findViewById(R.id.btnTakePhoto) != null);

        // The reference: the camera screen reads a code and hands it back.
        nav().navigate(R.id.cameraFragment);
        shadowOf(Looper.getMainLooper()).idle();
        CameraFeed.supply(barcodeFrame("123456789012"));
        waitUntil(() -> nav().getCurrentDestination().getId() == R.id.photosFragment
                && "123456789012".equals(String.valueOf(((android.widget.TextView) activity.findViewById(R.id.txtReference)).getText())));

        // One photo from the camera app through the FileProvider, one from the gallery.
        ShadowActivity shadowActivity = shadowOf(activity);
        activity.findViewById(R.id.btnTakePhoto).performClick();
        ShadowActivity.IntentForResult shot = shadowActivity.getNextStartedActivityForResult();
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(activity.getContentResolver().openOutputStream(output), 0xff3366cc);
        shadowActivity.receiveResult(shot.intent, Activity.RESULT_OK, new Intent());

        File picked = new File(activity.getCacheDir(), "gallery.jpg");
        writeJpeg(new FileOutputStream(picked), 0xffcc6633);
        activity.findViewById(R.id.btnOpenGallery).performClick();
        ShadowActivity.IntentForResult pick = shadowActivity.getNextStartedActivityForResult();
        Intent chosen = new Intent();
        chosen.setClipData(ClipData.newRawUri("", Uri.fromFile(picked)));
        shadowActivity.receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        waitUntil(() -> activity.findViewById(R.id.btnUpload).isShown());

        activity.findViewById(R.id.btnUpload).performClick();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> !new UploadStore(activity, 0).getHistory().isEmpty());

        List<PhotoIntake.PhotoUpload> uploads = server.photoUploads();
        assertEquals(1, uploads.size());
        PhotoIntake.PhotoUpload upload = uploads.get(0);
        assertTrue(upload.accepted);
        assertEquals("123456789012", upload.fields.get("snumber_spt"));
        assertEquals("2", upload.fields.get("iphotono_spt"));
        assertEquals(2, upload.files.size());
        for (PhotoIntake.PhotoFile file : upload.files) {
            assertEquals("photofile[]", file.field);
            assertEquals("image/jpeg", file.contentType);
            assertTrue(file.bytes.length > 0);
        }
        UploadHistoryEntry entry = new UploadStore(activity, 0).getHistory().get(0);
        assertEquals("photo", entry.getType());
        assertEquals(2, entry.getPhotoCount());
    }
}
