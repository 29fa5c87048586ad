/*
 * Opens the upload history screen from the main screen after launch and logInToMain, and checks
 * its four sections: uploaded barcodes, scheduled barcodes, uploaded photos and scheduled photos.
 * The stores are filled directly through UploadStore before the screen is opened. Sections start
 * closed, and a header toggles its own section and its +/− sign. A section lists at most 30 rows
 * and counts the rest in a "more" line.
 */
package com.taltavex.app;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.UploadStore;

import com.taltavex.app.models.UploadHistoryEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The upload history, opened from the main screen's history icon after a login through MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class UploadHistoryTest extends AppTestBase {
    @Before
    public void setUp() throws Exception {
        launch();
        logInToMain();
    }

    /**
     * Clicks by id and idles, so each tap's effect is on screen before the next check.
     */
    private void click(int id) {
        click(activity.findViewById(id));
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void uploadedAndQueuedBarcodesShowInTheirSections() {
        // The store built with 0 takes the finished history entry, and the one built with 1 takes
        // the pending barcode.
        new UploadStore(activity, 0).addHistoryEntry(new UploadHistoryEntry("h1", "barcode", "123456789012,L1", 0L, 0, "success"));
        new UploadStore(activity, 1).enqueueUpload("991234599", "key", "http://127.0.0.1/bc", "I-SCAN");
        click(R.id.btnUploadHistory);
        assertEquals(R.id.fragment_check_history, destination());
        assertEquals(View.GONE, visibility(R.id.txtAllEmpty));

        // Both barcode sections start closed, and their rows are only laid out once a section is
        // opened.
        click(R.id.headerUploadedBarcodes);
        click(R.id.headerScheduledBarcodes);
        RecyclerView uploaded = activity.findViewById(R.id.rvUploadedBarcodes);
        assertEquals(1, uploaded.getChildCount());
        // The stored comma-separated codes come back with a space after each comma.
        assertEquals("123456789012, L1", text(uploaded.getChildAt(0), R.id.titleText));
        assertEquals(activity.getString(R.string.status_done), text(uploaded.getChildAt(0), R.id.statusText));
        RecyclerView scheduled = activity.findViewById(R.id.rvScheduledBarcodes);
        assertEquals(1, scheduled.getChildCount());
        assertEquals("991234599", text(scheduled.getChildAt(0), R.id.titleText));
        assertEquals(activity.getString(R.string.status_pending), text(scheduled.getChildAt(0), R.id.statusText));

        // The photo sections show their empty text in place of a list.
        assertEquals(View.GONE, visibility(R.id.rvUploadedPhotos));
        assertEquals(View.VISIBLE, visibility(R.id.txtNoUploadedPhotos));
        assertEquals(View.GONE, visibility(R.id.rvScheduledPhotos));
        assertEquals(View.VISIBLE, visibility(R.id.txtNoScheduledPhotos));
    }

    @Test
    public void aHeaderOpensAndClosesItsSectionAndBackReturnsToMain() {
        click(R.id.btnUploadHistory);
        // With every store empty, one message covers the whole screen.
        assertEquals(View.VISIBLE, visibility(R.id.txtAllEmpty));
        assertEquals(View.GONE, visibility(R.id.contentUploadedPhotos));
        assertEquals("+", text(activity.getWindow().getDecorView(), R.id.btnToggleUploadedPhotos));

        click(R.id.headerUploadedPhotos);
        assertEquals(View.VISIBLE, visibility(R.id.contentUploadedPhotos));
        assertEquals("\u2212", text(activity.getWindow().getDecorView(), R.id.btnToggleUploadedPhotos));
        // Opening one section leaves the others closed.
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
        // 31 pending entries, one more than a section shows.
        for (int i = 0; i < 31; i++) {
            queue.enqueueUpload("code" + i, "key", "http://127.0.0.1/bc", "I-SCAN");
        }
        click(R.id.btnUploadHistory);
        click(R.id.headerScheduledBarcodes);
        RecyclerView scheduled = activity.findViewById(R.id.rvScheduledBarcodes);
        assertEquals(30, scheduled.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, visibility(R.id.txtMoreScheduledBarcodes));
        // 31 − 30 leaves 1, which goes into the more_count line.
        assertEquals(activity.getString(R.string.more_count, 1), text(activity.getWindow().getDecorView(), R.id.txtMoreScheduledBarcodes));
    }
}
