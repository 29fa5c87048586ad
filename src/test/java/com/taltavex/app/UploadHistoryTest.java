package com.taltavex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.di.UploadStore;

import com.google.android.material.textfield.TextInputLayout;
import com.taltavex.app.models.UploadHistoryEntry;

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

/** The upload history, opened from the main screen's history icon after a login through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class UploadHistoryTest {
    private CustomerServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        SoftwareKeyStoreProvider.install();
        server = new CustomerServer(0).addAccount("LIC1", "anna", "secret").start();
        System.setProperty("taltavex.server", server.url());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TextInputLayout) activity.findViewById(R.id.inputLicense)).getEditText().setText("LIC1");
        ((TextInputLayout) activity.findViewById(R.id.inputUid)).getEditText().setText("anna");
        ((TextInputLayout) activity.findViewById(R.id.inputPassword)).getEditText().setText("secret");
        activity.findViewById(R.id.btnLogin).performClick();
        // A good login offers fingerprint login first: "Not now" goes on to the main screen.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && activity.getString(R.string.dialog_not_now)
                .equals(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> destination() == R.id.mainFragment);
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

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void uploadedAndQueuedBarcodesShowInTheirSections() {
        new UploadStore(activity, 0).addHistoryEntry(new UploadHistoryEntry("h1", "barcode", "123456789012,L1", 0L, 0, "success"));
        new UploadStore(activity, 1).enqueueUpload("991234599", "key", "http://127.0.0.1/bc", "I-SCAN");
        click(R.id.btnUploadHistory);
        assertEquals(R.id.fragment_check_history, destination());
        assertEquals(View.GONE, visibility(R.id.txtAllEmpty));

        click(R.id.headerUploadedBarcodes);
        click(R.id.headerScheduledBarcodes);
        RecyclerView uploaded = activity.findViewById(R.id.rvUploadedBarcodes);
        assertEquals(1, uploaded.getChildCount());
        assertEquals("123456789012, L1", text(uploaded.getChildAt(0), R.id.titleText));
        assertEquals(activity.getString(R.string.status_done), text(uploaded.getChildAt(0), R.id.statusText));
        RecyclerView scheduled = activity.findViewById(R.id.rvScheduledBarcodes);
        assertEquals(1, scheduled.getChildCount());
        assertEquals("991234599", text(scheduled.getChildAt(0), R.id.titleText));
        assertEquals(activity.getString(R.string.status_pending), text(scheduled.getChildAt(0), R.id.statusText));

        assertEquals(View.GONE, visibility(R.id.rvUploadedPhotos));
        assertEquals(View.VISIBLE, visibility(R.id.txtNoUploadedPhotos));
        assertEquals(View.GONE, visibility(R.id.rvScheduledPhotos));
        assertEquals(View.VISIBLE, visibility(R.id.txtNoScheduledPhotos));
    }

    @Test
    public void aHeaderOpensAndClosesItsSectionAndBackReturnsToMain() {
        click(R.id.btnUploadHistory);
        assertEquals(View.VISIBLE, visibility(R.id.txtAllEmpty));
        assertEquals(View.GONE, visibility(R.id.contentUploadedPhotos));
        assertEquals("+", text(activity.getWindow().getDecorView(), R.id.btnToggleUploadedPhotos));

        click(R.id.headerUploadedPhotos);
        assertEquals(View.VISIBLE, visibility(R.id.contentUploadedPhotos));
        assertEquals("\u2212", text(activity.getWindow().getDecorView(), R.id.btnToggleUploadedPhotos));
        assertEquals(View.GONE, visibility(R.id.contentUploadedBarcodes));

        click(R.id.headerUploadedPhotos);
        assertEquals(View.GONE, visibility(R.id.contentUploadedPhotos));
        assertEquals("+", text(activity.getWindow().getDecorView(), R.id.btnToggleUploadedPhotos));

        click(R.id.imgBack);
        assertEquals(R.id.mainFragment, destination());
    }

    @Test
    public void aSectionShowsThirtyRowsAndTheRestAsMore() {
        UploadStore queue = new UploadStore(activity, 1);
        for (int i = 0; i < 31; i++) {
            queue.enqueueUpload("code" + i, "key", "http://127.0.0.1/bc", "I-SCAN");
        }
        click(R.id.btnUploadHistory);
        click(R.id.headerScheduledBarcodes);
        RecyclerView scheduled = activity.findViewById(R.id.rvScheduledBarcodes);
        assertEquals(30, scheduled.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, visibility(R.id.txtMoreScheduledBarcodes));
        assertEquals(activity.getString(R.string.more_count, 1), text(activity.getWindow().getDecorView(), R.id.txtMoreScheduledBarcodes));
    }
}
