/*
 * Drives uploads of scanned codes from the scanner or list screen through the app to the server.
 * It checks what the server received and what the app keeps in its history and pending queue. Each
 * test starts logged in with the i-scan card open and scanner set. The queue tests stop the server
 * before submitting and restart it. They then set off a sync by resuming the main screen or
 * through a network callback. Holding the server's monitor delays its answers, so that two syncs
 * overlap.
 */
package com.taltavex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import app.di.PrefsStore;
import app.di.UploadStore;

import com.taltavex.app.fragments.BarScannerFragment;
import com.taltavex.app.fragments.iScanner.IScannerFragment;
import com.taltavex.app.models.PendingUpload;
import com.taltavex.app.models.UploadHistoryEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Set;

import server.BarcodeIntake;
import server.CustomerServer;

/** Submitting scanned codes after a login through MainActivity: sent to bc-url, queued while the server is down. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeUploadTest extends AppTestBase {
    /**
     * One code of each kind the classifier accepts; their order is the order the upload must keep.
     */
    private static final String STOCK = "123456789012";
    private static final String LOCATION = "L991234599";

    private BarScannerFragment scanner;

    @Before
    public void logInAndOpenTheIScanCard() throws Exception {
        // Granted before launch so the scanner can open and the uploads see a usable network.
        grantCameraAndNetwork(RuntimeEnvironment.getApplication());
        launch();
        logInToMain();
        // The card exists only once the main screen has inflated, so the click waits for it.
        waitUntil(() -> activity.findViewById(R.id.cardIScan) != null);
        click(activity.findViewById(R.id.cardIScan));
        idle();
        scanner = findScanner(host());
    }

    @Test
    public void aSubmittedListArrivesWithItsCodesTypeAndLogkeyAndShowsInTheHistory() throws Exception {
        // Read before submitting, so a renewed logkey would show up as a mismatch.
        String logkey = savedLogkey();
        submitFromTheScanner();
        // The wait never fails by itself, so the assertions below do the checking.
        waitUntil(() -> server.barcodeUploads().size() == 1);

        BarcodeIntake.BarcodeUpload upload = server.barcodeUploads().get(0);
        assertEquals(List.of(STOCK, LOCATION), upload.codes());
        assertEquals("I-SCAN", upload.type);
        assertEquals(logkey, upload.logkey);
        assertTrue(upload.accepted);
        waitUntil(() -> activity.getString(R.string.upload_success).equals(dialogMessage()));
        assertEquals(activity.getString(R.string.upload_success), dialogMessage());
        // This class reads the history through UploadStore(activity, 0) and the pending queue
        // through UploadStore(activity, 1).
        UploadHistoryEntry entry = new UploadStore(activity, 0).getHistory().get(0);
        assertEquals("barcode", entry.getType());
        // The history keeps the codes in scan order, joined by commas.
        assertEquals(STOCK + "," + LOCATION, entry.getBarcode());
        // After a successful send the scanner's list is left empty.
        assertTrue(scanner.getViewModel().scannerState.getValue().getList().isEmpty());
    }

    @Test
    public void withTheServerDownTheUploadIsQueuedAndTheMainScreensResumeSendsIt() throws Exception {
        // Stopped before submitting, so the send fails and the list goes into the queue.
        server.stop();
        submitFromTheScanner();
        waitUntil(() -> "Scheduled for upload. Will sync when online.".equals(dialogMessage()));
        assertEquals("Scheduled for upload. Will sync when online.", dialogMessage());
        List<PendingUpload> queued = new UploadStore(activity, 1).getPendingUploads();
        assertEquals(1, queued.size());
        assertEquals("pending", queued.get(0).getStatus());

        server.restart();
        // Dismissed so that the back arrow is tapped on the screen itself.
        ShadowDialog.getLatestDialog().dismiss();
        click(scanner.binding.backArrow);
        // The sync marks the upload done, then writes its history.
        waitUntil(() -> !new UploadStore(activity, 0).getHistory().isEmpty());
        assertEquals(R.id.mainFragment, host().getNavController().getCurrentDestination().getId());
        assertEquals(1, server.barcodeUploads().size());
        assertEquals(List.of(STOCK, LOCATION), server.barcodeUploads().get(0).codes());
        assertTrue(server.barcodeUploads().get(0).accepted);
        // The queued entry stays in the queue, marked done rather than removed.
        assertEquals("done", new UploadStore(activity, 1).getPendingUploads().get(0).getStatus());
        assertEquals("barcode", new UploadStore(activity, 0).getHistory().get(0).getType());
    }

    @Test
    public void twoSyncsStartedTogetherSendTheQueuedUploadOnce() throws Exception {
        queueTheListWhileTheServerIsDown();
        // While the server holds its answers back (its handlers take its lock first), the main
        // screen's resume starts a sync, and so does the next resume.
        synchronized (server) {
            click(scanner.binding.backArrow);
            idle();
            // Pausing and resuming gives a second resume while the first sync is still held up at
            // the server.
            controller.pause().resume();
            // Keeps the lock for 200 ms, long enough for both syncs to reach the server before
            // either gets an answer.
            Thread.sleep(200);
        }
        waitUntil(() -> !new UploadStore(activity, 0).getHistory().isEmpty());
        // Expected to time out; it only gives a second send time to arrive before the counts are
        // checked.
        waitUntil(() -> server.barcodeUploads().size() > 1);

        assertEquals(1, server.barcodeUploads().size());
        assertEquals(1, new UploadStore(activity, 0).getHistory().size());
    }

    @Test
    public void withoutALogkeyTheSyncSendsNothingAndCountsNoRetry() throws Exception {
        queueTheListWhileTheServerIsDown();
        // No saved logkey, and the saved password no longer logs in: the silent refresh gets none.
        activity.getSharedPreferences(PrefsStore.NAME, Context.MODE_PRIVATE).edit().remove("LoginResponse").commit();
        new PrefsStore(activity).putString("saved_password", "changed");
        // Requests made before this point are left out of the wait below.
        int before = server.requests().size();
        click(scanner.binding.backArrow);
        // Waits for the login attempt itself, which shows that the sync ran and failed rather than
        // never starting.
        waitUntil(() -> server.requests().subList(before, server.requests().size()).contains("/applogin.php"));
        // Expected to time out, giving any upload sent by mistake time to appear.
        waitUntil(() -> !server.barcodeUploads().isEmpty());

        assertTrue(server.barcodeUploads().isEmpty());
        PendingUpload queued = new UploadStore(activity, 1).getPendingUploads().get(0);
        assertEquals("pending", queued.getStatus());
        // An attempt made without a logkey leaves the retry count at 0.
        assertEquals(0, queued.getRetryCount());
    }

    @Test
    public void aQueuedUploadIsSentWhenTheNetworkComesBack() throws Exception {
        queueTheListWhileTheServerIsDown();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        Set<ConnectivityManager.NetworkCallback> callbacks = shadowOf(cm).getNetworkCallbacks();
        // Exactly one callback is registered, so each round of onAvailable below is one network
        // event.
        assertEquals(1, callbacks.size());
        // Two network events while the server holds its answers back: the queue is sent once.
        synchronized (server) {
            callbacks.forEach(callback -> callback.onAvailable(cm.getActiveNetwork()));
            callbacks.forEach(callback -> callback.onAvailable(cm.getActiveNetwork()));
            Thread.sleep(200);
        }
        waitUntil(() -> !new UploadStore(activity, 0).getHistory().isEmpty());
        // Expected to time out; it leaves room for a duplicate send before the count is checked.
        waitUntil(() -> server.barcodeUploads().size() > 1);

        assertEquals(1, server.barcodeUploads().size());
        assertEquals(List.of(STOCK, LOCATION), server.barcodeUploads().get(0).codes());
        assertEquals("done", new UploadStore(activity, 1).getPendingUploads().get(0).getStatus());
    }

    @Test
    public void anExpiredLogkeyIsRenewedFromTheSavedCredentialsBeforeTheSend() throws Exception {
        String expired = savedLogkey();
        // Expires the saved logkey on the server, so the check before sending fails.
        server.expire(expired);
        submitFromTheScanner();
        waitUntil(() -> server.barcodeUploads().size() == 1);

        BarcodeIntake.BarcodeUpload upload = server.barcodeUploads().get(0);
        assertNotEquals(expired, upload.logkey);
        assertTrue(upload.accepted);
        // The renewed logkey replaces the expired one in the app's saved login.
        assertEquals(upload.logkey, savedLogkey());
        List<String> requests = server.requests();
        // The last three requests show the order: the check, the fresh login, then the intake.
        List<String> last = requests.subList(requests.size() - 3, requests.size());
        assertEquals(List.of("/checklogin.php", "/applogin.php", CustomerServer.BARCODE_INTAKE), last);
    }

    @Test
    public void aListSubmittedFromTheListScreenIsQueuedAndSent() throws Exception {
        // Added directly into the activity's content rather than through navigation, so the list
        // screen stands alone.
        IScannerFragment list = new IScannerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        Bundle result = new Bundle();
        result.putString("result", STOCK);
        // Delivers one code as a fragment result under the key "result", just as a scan would.
        activity.getSupportFragmentManager().setFragmentResult("result", result);
        idle();
        click(activity.findViewById(R.id.btnUpload));
        confirm();
        waitUntil(() -> server.barcodeUploads().size() == 1);

        assertEquals(List.of(STOCK), server.barcodeUploads().get(0).codes());
        assertEquals("I-SCAN", server.barcodeUploads().get(0).type);
        waitUntil(() -> !new UploadStore(activity, 0).getHistory().isEmpty());
        // From the list screen the upload goes through the queue, and its entry ends as done.
        assertEquals("done", new UploadStore(activity, 1).getPendingUploads().get(0).getStatus());
    }

    private void submitFromTheScanner() {
        // As the scanner takes them: one code at a time.
        scanner.getViewModel().addBarcode(STOCK, "STOCK", true);
        idle();
        scanner.getViewModel().addBarcode(LOCATION, "LOCATION", true);
        idle();
        click(scanner.binding.uploadButton);
        confirm();
    }

    /** Submits the list while the server is down, so it is queued, then brings the server back. */
    private void queueTheListWhileTheServerIsDown() throws Exception {
        server.stop();
        submitFromTheScanner();
        // Waits for the queue entry rather than the dialog, which may come later.
        waitUntil(() -> new UploadStore(activity, 1).getPendingUploads().size() == 1);
        server.restart();
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** The count dialog's submit. */
    private void confirm() {
        idle();
        // The positive button submits; the idle() before lets the dialog appear, and the one after
        // lets the submit start.
        click(alert().getButton(AlertDialog.BUTTON_POSITIVE));
        idle();
    }
}
