/*
 * Opens the scanner from the I-SCAN card in a fresh MainActivity on a 360×740 dp screen, feeds it
 * Code 128 frames through CameraFeed and reads the adapter's rows back. setUp grants the camera,
 * installs the software key store, puts saved credentials in the preferences and navigates
 * straight to the main screen, so no server or login step is used. Frames go in only through
 * show(), which waits until the feed is drained before the list is checked. tearDown clears the
 * feed and takes the activity through pause, stop and destroy.
 */
package com.taltavex.app;

import static com.taltavex.app.AppTestBase.click;
import static com.taltavex.app.AppTestBase.findScanner;
import static com.taltavex.app.AppTestBase.frame;
import static com.taltavex.app.AppTestBase.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.camera.core.CameraFeed;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.taltavex.app.fragments.BarScannerFragment;
import com.taltavex.app.models.BarCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.di.PrefsStore;
import app.scan.ui.BarCodeAdapter;
import keystore.SoftwareKeyStoreProvider;

/** Scanning from the main screen's I-SCAN card: camera frames, the detection rules and the list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class ScannerTest {
    private static final String STOCK = "123456789012";
    private static final String LOCATION = "L991234599";

    private ActivityController<MainActivity> controller;
    private BarScannerFragment scanner;

    @Before
    public void openScannerFromTheIScanCard() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        SoftwareKeyStoreProvider.install();
        PrefsStore prefs = new PrefsStore(app);
        prefs.putString("saved_license", "LIC-1");
        prefs.putString("saved_uid", "user");
        prefs.putString("saved_password", "secret");
        // Leaves no frames from an earlier test queued before the camera binds.
        CameraFeed.clear();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment();
        // Navigating directly to the main screen skips the login screen.
        host.getNavController().navigate(R.id.mainFragment);
        idle();
        click(activity.findViewById(R.id.cardIScan));
        idle();
        scanner = findScanner(host);
        // The camera button starts scanning: the camera binds and its frames reach the detector.
        click(scanner.binding.overlayButton);
        idle();
    }

    @After
    public void close() {
        CameraFeed.clear();
        controller.pause().stop().destroy();
    }

    @Test
    public void twoCodesSeenScanCountTimesJoinTheListAndAShortSightingDoesNot() {
        // STOCK and LOCATION are each seen three times and join the list; "123456789099" is seen
        // only twice and stays out.
        show(code128(STOCK), code128(STOCK), code128(STOCK),
                code128(LOCATION), code128(LOCATION), code128(LOCATION),
                code128("123456789099"), code128("123456789099"));

        assertEquals(List.of(STOCK, LOCATION), listed());
        // Each code carries its own category, in the same order as the list.
        assertEquals(List.of("STOCK", "LOCATION"), categories());
        // The list shows a row for each.
        assertEquals(2, scanner.binding.resultList.getChildCount());
        // I-SCAN is the mode set by the card opened in setUp.
        assertEquals("I-SCAN", scanner.getViewModel().scanMode);
        // The list is kept per scan type.
        assertTrue(new PrefsStore(RuntimeEnvironment.getApplication()).getString("IScanner_I-SCAN", "").contains(LOCATION));
    }

    @Test
    public void code128NeitherStockNorLocationIsRefusedWithValidationOnAndTakenWithItOff() {
        show(code128("ABC-42"), code128("ABC-42"), code128("ABC-42"));
        // With validation on, a Code 128 that is neither kind is dropped even after three
        // sightings.
        assertEquals(List.of(), listed());

        RuntimeEnvironment.getApplication().getSharedPreferences("scanner_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("validate_code_128", false).commit();
        show(code128("ABC-42"), code128("ABC-42"), code128("ABC-42"));
        assertEquals(List.of("ABC-42"), listed());
    }

    @Test
    public void deletingRowsAndUndoingBringsThemBack() {
        show(code128(STOCK), code128(STOCK), code128(STOCK), code128(LOCATION), code128(LOCATION), code128(LOCATION));
        assertEquals(List.of(STOCK, LOCATION), listed());

        // A long press on the count selects every row; delete removes them.
        scanner.binding.countText.performLongClick();
        click(scanner.binding.deleteButton);
        idle();
        assertEquals(List.of(), listed());

        // The Undo button is found by its text anywhere in the window, since it isn't part of the
        // scanner's binding.
        click(findButton(scanner.requireActivity().getWindow().getDecorView(), "Undo"));
        idle();
        assertEquals(List.of(STOCK, LOCATION), listed());
    }

    @Test
    public void clearingTheSelectionHidesTheCheckboxOfEveryRow() {
        show(code128(STOCK), code128(STOCK), code128(STOCK), code128(LOCATION), code128(LOCATION), code128(LOCATION));
        RecyclerView rows = scanner.binding.resultList;
        // isShown confirms that the first row is laid out before it is long-pressed.
        assertTrue(rows.getChildAt(0).isShown());
        rows.getChildAt(0).performLongClick();
        idle();
        // One long press puts every row into selection mode, so the second row's checkbox shows
        // too.
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.checkBoxSelect).getVisibility());

        click(scanner.binding.clearSelectionButton);
        idle();
        // Every laid-out row must hide its checkbox, not only the one that was pressed.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.checkBoxSelect).getVisibility());
        }
    }

    @Test
    public void scanningGoesOnWhenTheScreenComesBackFromAPause() {
        controller.pause();
        controller.resume();
        // The camera starts again 150 ms after the resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        show(code128(STOCK), code128(STOCK), code128(STOCK));
        assertEquals(List.of(STOCK), listed());
    }

    private List<String> listed() {
        List<String> codes = new ArrayList<>();
        // Rows are read as Object and cast to BarCode to get their codes in list order.
        for (Object row : ((BarCodeAdapter) scanner.binding.resultList.getAdapter()).barCodes) {
            codes.add(((BarCode) row).getBarCode());
        }
        return codes;
    }

    private List<String> categories() {
        List<String> categories = new ArrayList<>();
        for (Object row : ((BarCodeAdapter) scanner.binding.resultList.getAdapter()).barCodes) {
            categories.add(((BarCode) row).getCategory());
        }
        return categories;
    }

    /** Puts the frames in front of the camera and waits until the scanner has taken each one. */
    private void show(Bitmap... frames) {
        CameraFeed.supply(frames);
        // Runs up to 500 rounds of main-looper idle and a 10 ms sleep, about 5 s, giving the
        // analysis time to take frames; the loop stops as soon as none are pending.
        for (int i = 0; i < 500 && CameraFeed.pending() > 0; i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails if frames remain after the limit; the final idle runs whatever results were posted
        // back to the main thread.
        assertEquals(0, CameraFeed.pending());
        idle();
    }

    /** A 640×480 camera frame with a Code 128 of the value in its middle. */
    private static Bitmap code128(String value) {
        return frame(BarcodeFormat.CODE_128, value, 320, 60, 640, 480);
    }

    private static Button findButton(View view, String text) {
        // contentEquals compares the text whatever CharSequence type the button holds.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        // Searches depth-first in child order and returns the first match, or null when no button
        // has that text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
