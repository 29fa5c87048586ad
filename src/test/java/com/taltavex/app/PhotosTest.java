/*
 * Exercises the two photo paths after a login. On the photos screen the reference comes back from
 * the camera screen, and the photos come from a camera app and the gallery. On the P-SCAN camera
 * screen the scanned code becomes the reference and photos are captured in place. Camera frames
 * are queued in CameraFeed, and camera and gallery answers are delivered through Robolectric's
 * ShadowActivity. Each test ends by reading what the stub server's photo intake received and what
 * the upload history holds. The queued test stops the server mid-flow, restarts it on the same
 * port and relies on the sync after the next login to send what was stored.
 */
package com.taltavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.camera.core.CameraFeed;
import androidx.navigation.NavController;

import app.di.UploadStore;
import app.queue.PhotoQueueStore;

import com.google.zxing.BarcodeFormat;
import com.taltavex.app.fragments.BarScannerFragment;
import com.taltavex.app.models.UploadHistoryEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import server.CustomerServer;
import server.PhotoIntake;

/** The photos screen and the camera screen through MainActivity, against the stub customer server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest extends AppTestBase {
    @Before
    public void setUp() {
        launch();
        grantCameraAndNetwork(activity.getApplication());
    }

    @After
    public void tearDown() {
        // Clearing the feed keeps frames left over from one test from reaching the camera in the
        // next.
        CameraFeed.clear();
    }

    private NavController nav() {
        return host().getNavController();
    }

    /** A white frame with a Code 128 of code in it, for the camera to see. */
    static Bitmap barcodeFrame(String code) {
        return frame(BarcodeFormat.CODE_128, code, 600, 200, 800, 600);
    }

    /**
     * A 1600×1200 image of one solid colour, written as a JPEG at quality 90; closing the stream
     * here finishes the write before the app reads the file.
     */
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

        // The reference: SCAN opens the camera screen, which reads a code and hands it back.
        click(activity.findViewById(R.id.btnScan));
        idle();
        // The click starts the navigation, and idle lets it finish before the destination is read.
        assertEquals(R.id.cameraFragment, nav().getCurrentDestination().getId());
        CameraFeed.supply(barcodeFrame("123456789012"));
        // Both conditions are needed, because being back on the photos screen doesn't by itself
        // show that the code was handed over into txtReference.
        waitUntil(() -> nav().getCurrentDestination().getId() == R.id.photosFragment
                && "123456789012".equals(String.valueOf(((android.widget.TextView) activity.findViewById(R.id.txtReference)).getText())));

        // One photo from the camera app through the FileProvider, one from the gallery.
        ShadowActivity shadowActivity = shadowOf(activity);
        click(activity.findViewById(R.id.btnTakePhoto));
        // The shadow records the camera intent instead of starting an app. Its EXTRA_OUTPUT Uri is
        // where a camera app would write, so the test writes the JPEG there and answers RESULT_OK
        // with an empty Intent, since the photo is already at the Uri.
        ShadowActivity.IntentForResult shot = shadowActivity.getNextStartedActivityForResult();
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeJpeg(activity.getContentResolver().openOutputStream(output), 0xff3366cc);
        shadowActivity.receiveResult(shot.intent, Activity.RESULT_OK, new Intent());

        File picked = new File(activity.getCacheDir(), "gallery.jpg");
        writeJpeg(new FileOutputStream(picked), 0xffcc6633);
        click(activity.findViewById(R.id.btnOpenGallery));
        ShadowActivity.IntentForResult pick = shadowActivity.getNextStartedActivityForResult();
        Intent chosen = new Intent();
        // The gallery answer carries the picked file as ClipData, the shape a multiple pick
        // returns, rather than as the Intent's data.
        chosen.setClipData(ClipData.newRawUri("", Uri.fromFile(picked)));
        shadowActivity.receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        // The upload button shows only once photos are attached, so its appearance marks both
        // results as handled.
        waitUntil(() -> activity.findViewById(R.id.btnUpload).isShown());

        click(activity.findViewById(R.id.btnUpload));
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        // A history entry appears once the upload is done, so it signals that the server has
        // answered.
        waitUntil(() -> !new UploadStore(activity, 0).getHistory().isEmpty());

        List<PhotoIntake.PhotoUpload> uploads = server.photoUploads();
        assertEquals(1, uploads.size());
        PhotoIntake.PhotoUpload upload = uploads.get(0);
        assertTrue(upload.accepted);
        assertEquals("123456789012", upload.fields.get("snumber_spt"));
        // The photo count goes as text and matches the two files: one from the camera and one from
        // the gallery.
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

    /** From the main screen's P-SCAN card: the code seen becomes the reference, then two photos are taken. */
    private BarScannerFragment pScanTwoPhotos(String code) throws Exception {
        logInToMain();
        click(activity.findViewById(R.id.cardPScan));
        idle();
        BarScannerFragment scanner = findScanner(host());
        // Without this click the camera isn't bound, and the frames supplied below would stay
        // queued.
        click(scanner.binding.overlayButton);
        idle();
        Bitmap frame = barcodeFrame(code);
        // Three identical frames, because ScannerTest shows that a code joins after three
        // sightings and not after two.
        CameraFeed.supply(frame, frame, frame);
        waitUntil(() -> code.equals(scanner.getViewModel().currentPhoto.getValue()));
        for (int n = 1; n <= 2; n++) {
            // n changes on each pass, so the lambda below captures this per-pass copy.
            int taken = n;
            // Each capture waits for the shutter to show again, then for the preview of the shot,
            // and confirms with btnUsePhoto; the size check then waits for the URI list to reach
            // 1, then 2.
            waitUntil(() -> scanner.binding.shutterButton.isShown());
            click(scanner.binding.shutterButton);
            waitUntil(() -> scanner.binding.capturePreview.isShown());
            click(scanner.binding.captureActions.findViewById(R.id.btnUsePhoto));
            waitUntil(() -> scanner.getViewModel().photoUris.getValue().size() == taken);
        }
        // The photo count on the camera goes back to the overview, where the photos are sent from.
        click(scanner.binding.captureCount);
        idle();
        return scanner;
    }

    @Test
    public void pScanCodeWithTwoPhotosArrivesAsOneMultipartRequest() throws Exception {
        BarScannerFragment scanner = pScanTwoPhotos("123456789012");
        waitUntil(() -> scanner.binding.photoList.getAdapter().getItemCount() == 2);
        assertEquals(2, scanner.binding.photoList.getAdapter().getItemCount());
        // Each photo is the viewfinder's area, in its shape.
        View viewfinder = scanner.binding.viewfinderOverlay;
        Bitmap photo = BitmapFactory.decodeFile(scanner.getViewModel().photoUris.getValue().get(0).getPath());
        // The saved photo's width over height is compared with the viewfinder overlay's, within
        // 0.02. For example, a 300×200 viewfinder gives 1.5, so a photo between 1.48 and 1.52
        // passes.
        assertEquals((float) viewfinder.getWidth() / viewfinder.getHeight(), (float) photo.getWidth() / photo.getHeight(), 0.02f);

        click(scanner.binding.submitButton);
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> !server.photoUploads().isEmpty());

        List<PhotoIntake.PhotoUpload> uploads = server.photoUploads();
        assertEquals(1, uploads.size());
        assertTrue(uploads.get(0).accepted);
        assertEquals("123456789012", uploads.get(0).fields.get("snumber_spt"));
        assertEquals("2", uploads.get(0).fields.get("iphotono_spt"));
        assertEquals(2, uploads.get(0).files.size());
        // Files are named after the reference with a 1-based index.
        assertEquals("123456789012_1.jpg", uploads.get(0).files.get(0).fileName);
        // After the server accepts the upload, the overview list is emptied.
        waitUntil(() -> scanner.binding.photoList.getAdapter().getItemCount() == 0);
        assertEquals(0, scanner.binding.photoList.getAdapter().getItemCount());
    }

    @Test
    public void pScanWithTheServerDownIsQueuedAndTheSyncSendsItLater() throws Exception {
        pScanTwoPhotos("123456789012");
        int port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        server.stop();

        click(activity.findViewById(R.id.submitButton));
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        PhotoQueueStore queue = new PhotoQueueStore(activity);
        // With the server stopped, the submit becomes one pending entry holding both photo paths.
        waitUntil(() -> queue.countPending() == 1);
        assertEquals(1, queue.countPending());
        assertEquals(2, queue.getPendingUploads().get(0).getFilePaths().size());

        // The server is back; the sync after the next login sends the queued photos.
        server = new CustomerServer(port).addAccount("LIC1", "anna", "secret").start();
        // Pops back to the main screen, keeping it on the stack, where the logout button is.
        nav().popBackStack(R.id.mainFragment, false);
        idle();
        click(activity.findViewById(R.id.btnLogout));
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> nav().getCurrentDestination().getId() == R.id.loginFragment);
        logInToMain();
        waitUntil(() -> queue.countPending() == 0 && !new UploadStore(activity, 0).getHistory().isEmpty());

        // (A sync before the new login tried the old logkey, which the restarted server refuses.)
        PhotoIntake.PhotoUpload sent = server.photoUploads().stream().filter(u -> u.accepted).findFirst().orElseThrow();
        assertEquals("123456789012", sent.fields.get("snumber_spt"));
        assertEquals("2", sent.fields.get("iphotono_spt"));
        assertEquals(2, sent.files.size());
        assertEquals(0, queue.countPending());
        UploadHistoryEntry entry = new UploadStore(activity, 0).getHistory().get(0);
        assertEquals("photo", entry.getType());
        assertEquals(2, entry.getPhotoCount());
    }
}
