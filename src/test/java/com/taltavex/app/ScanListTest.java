/*
 * Adds the scanned-codes list fragment directly into the content view of a freshly set-up
 * MainActivity. It then feeds the fragment results under the "result" key three times, one of them
 * a repeat. The checks are that the adapter holds each distinct code once and that the total text
 * is formatted from that count.
 */
package com.taltavex.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.taltavex.app.fragments.iScanner.IScannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The scanned-codes list screen (IScannerFragment; no destination shows it, so it is added to
 * MainActivity): a "result" adds its code once, and the total follows the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanListTest {
    @Test
    public void aResultAddsItsCodeOnceAndTheTotalFollows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        IScannerFragment list = new IScannerFragment();
        // commitNow attaches the fragment, and with it its result listener, before any result is
        // set.
        manager.beginTransaction().add(android.R.id.content, list).commitNow();

        Bundle result = new Bundle();
        result.putString("result", "123456789012");
        Bundle other = new Bundle();
        other.putString("result", "L991234599");
        // Each result comes on its own, the second one a code already listed.
        for (Bundle each : new Bundle[] {result, result, other}) {
            manager.setFragmentResult("result", each);
            // Idling after each result lets it be handled before the next one is set, so each
            // counts on its own.
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Three results with one repeated give 2 rows and a total of 2.
        assertEquals(2, list.adapter.getItemCount());
        assertEquals(activity.getString(R.string.fmt_total_barcodes, 2), ((TextView) activity.findViewById(R.id.txtTotalCount)).getText().toString());
    }
}
