/*
 * Shows an upload screen split into four collapsible sections: finished barcode and photo uploads
 * taken from UploadStore's history, and pending barcodes and photos read from the "upload_queue"
 * preferences and from PhotoQueueStore. onCreateView looks up every required view and keeps them
 * in binding, which onViewCreated and refresh then read, so refresh must not run before
 * onCreateView has succeeded. refresh re-reads all four sources when the view is created and on
 * every resume, restores each section's open or closed state from sectionStates, and fills each
 * list with at most 30 rows plus a count of the rest. The static helpers turn a timestamp or a
 * status string into display text or a color.
 */
package com.taltavex.app.fragments.uploads;

import databinding.UploadHistoryBinding;

import app.barscanner.BaseAuthFragment;

import androidx.core.content.ContextCompat;

import app.uploads.history.HistoryAdapterFactory;
import app.uploads.history.ToggleSectionClickListener;
import app.uploads.history.UploadHistoryAdapter;

import androidx.viewbinding.ViewBindings;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltavex.app.R;
import com.taltavex.app.models.UploadHistoryEntry;

import kotlin.jvm.functions.Function1;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.queue.PhotoQueueStore;

import com.google.gson.reflect.TypeToken;

import app.di.PendingTypeToken;
import app.di.UploadStore;

public final class UploadHistoryFragment extends BaseAuthFragment {

    /**
     * Holds every view found in onCreateView. It stays null until that method succeeds, and
     * onViewCreated, refresh and the section methods dereference it without a check.
     */
    public UploadHistoryBinding binding;

    // A section whose state is true is collapsed.
    public final LinkedHashMap sectionStates;

    /**
     * Every section starts collapsed, because each key is stored with true. The same four keys are
     * later passed by refresh to applySectionState, so a key spelled differently here would be
     * read as absent, which applySectionState also treats as collapsed.
     */
    public UploadHistoryFragment() {
        Pair[] pairs = new Pair[]{
                new Pair("uploadedBarcodes", Boolean.TRUE),
                new Pair("uploadedPhotos", Boolean.TRUE),
                new Pair("scheduledBarcodes", Boolean.TRUE),
                new Pair("scheduledPhotos", Boolean.TRUE)
        };
        // mapCapacity(4) sizes the map so the four entries fit without a resize. LinkedHashMap
        // keeps the keys in the order listed above.
        LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(4));
        MapsKt.putAll(map, pairs);
        sectionStates = map;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false: the framework attaches the returned view to the container itself,
        // so attaching it here as well would fail.
        View view = inflater.inflate(R.layout.fragment_upload_history, container, false);
        // Each required view is looked up in turn, and a lookup is made only when every earlier
        // one succeeded. Before each lookup, id is set to that view's resource id, so when a
        // lookup returns null the loop of ifs is left with id still naming the view that was not
        // found.
        int id = R.id.btnToggleScheduledBarcodes;
        TextView btnToggleScheduledBarcodes = (TextView) ViewBindings.findChildViewById(view, id);
        if (btnToggleScheduledBarcodes != null) {
            id = R.id.btnToggleScheduledPhotos;
            TextView btnToggleScheduledPhotos = (TextView) ViewBindings.findChildViewById(view, id);
            if (btnToggleScheduledPhotos != null) {
                id = R.id.btnToggleUploadedBarcodes;
                TextView btnToggleUploadedBarcodes = (TextView) ViewBindings.findChildViewById(view, id);
                if (btnToggleUploadedBarcodes != null) {
                    id = R.id.btnToggleUploadedPhotos;
                    TextView btnToggleUploadedPhotos = (TextView) ViewBindings.findChildViewById(view, id);
                    if (btnToggleUploadedPhotos != null) {
                        id = R.id.contentScheduledBarcodes;
                        LinearLayout contentScheduledBarcodes = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (contentScheduledBarcodes != null) {
                            id = R.id.contentScheduledPhotos;
                            LinearLayout contentScheduledPhotos = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (contentScheduledPhotos != null) {
                                id = R.id.contentUploadedBarcodes;
                                LinearLayout contentUploadedBarcodes = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (contentUploadedBarcodes != null) {
                                    id = R.id.contentUploadedPhotos;
                                    LinearLayout contentUploadedPhotos = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (contentUploadedPhotos != null) {
                                        id = R.id.headerScheduledBarcodes;
                                        LinearLayout headerScheduledBarcodes = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (headerScheduledBarcodes != null) {
                                            id = R.id.headerScheduledPhotos;
                                            LinearLayout headerScheduledPhotos = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (headerScheduledPhotos != null) {
                                                id = R.id.headerUploadedBarcodes;
                                                LinearLayout headerUploadedBarcodes = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (headerUploadedBarcodes != null) {
                                                    id = R.id.headerUploadedPhotos;
                                                    LinearLayout headerUploadedPhotos = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (headerUploadedPhotos != null) {
                                                        id = R.id.imgBack;
                                                        ImageView imgBack = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (imgBack != null) {
                                                            id = R.id.rvScheduledBarcodes;
                                                            RecyclerView rvScheduledBarcodes = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                            if (rvScheduledBarcodes != null) {
                                                                id = R.id.rvScheduledPhotos;
                                                                RecyclerView rvScheduledPhotos = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                if (rvScheduledPhotos != null) {
                                                                    id = R.id.rvUploadedBarcodes;
                                                                    RecyclerView rvUploadedBarcodes = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                    if (rvUploadedBarcodes != null) {
                                                                        id = R.id.rvUploadedPhotos;
                                                                        RecyclerView rvUploadedPhotos = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                        if (rvUploadedPhotos != null) {
                                                                            id = R.id.sectionScheduledBarcodes;
                                                                            // The four section layouts are only checked for
                                                                            // presence. They are not kept in the binding,
                                                                            // because only their headers, content areas and
                                                                            // children are used later.
                                                                            if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                                id = R.id.sectionScheduledPhotos;
                                                                                if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                                    id = R.id.sectionUploadedBarcodes;
                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                                        id = R.id.sectionUploadedPhotos;
                                                                                        if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                                            id = R.id.txtAllEmpty;
                                                                                            TextView layoutEmpty = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (layoutEmpty != null) {
                                                                                                id = R.id.txtMoreScheduledBarcodes;
                                                                                                TextView txtMoreScheduledBarcodes = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (txtMoreScheduledBarcodes != null) {
                                                                                                    id = R.id.txtMoreScheduledPhotos;
                                                                                                    TextView txtMoreScheduledPhotos = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (txtMoreScheduledPhotos != null) {
                                                                                                        id = R.id.txtMoreUploadedBarcodes;
                                                                                                        TextView txtMoreUploadedBarcodes = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (txtMoreUploadedBarcodes != null) {
                                                                                                            id = R.id.txtMoreUploadedPhotos;
                                                                                                            TextView txtMoreUploadedPhotos = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (txtMoreUploadedPhotos != null) {
                                                                                                                id = R.id.txtNoScheduledBarcodes;
                                                                                                                TextView txtNoScheduledBarcodes = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (txtNoScheduledBarcodes != null) {
                                                                                                                    id = R.id.txtNoScheduledPhotos;
                                                                                                                    TextView txtNoScheduledPhotos = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (txtNoScheduledPhotos != null) {
                                                                                                                        id = R.id.txtNoUploadedBarcodes;
                                                                                                                        TextView txtNoUploadedBarcodes = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (txtNoUploadedBarcodes != null) {
                                                                                                                            id = R.id.txtNoUploadedPhotos;
                                                                                                                            TextView txtNoUploadedPhotos = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (txtNoUploadedPhotos != null) {
                                                                                                                                // The cast requires the root of
                                                                                                                                // fragment_upload_history to be a LinearLayout; any
                                                                                                                                // other root type throws ClassCastException here.
                                                                                                                                LinearLayout root = (LinearLayout) view;
                                                                                                                                // Storing the binding here, before returning, is
                                                                                                                                // what lets onViewCreated, which the framework calls
                                                                                                                                // next with the returned view, reach the header
                                                                                                                                // views.
                                                                                                                                this.binding = new UploadHistoryBinding(
                                                                                                                                        root,
                                                                                                                                        btnToggleScheduledBarcodes, btnToggleScheduledPhotos, btnToggleUploadedBarcodes, btnToggleUploadedPhotos,
                                                                                                                                        contentScheduledBarcodes, contentScheduledPhotos, contentUploadedBarcodes, contentUploadedPhotos,
                                                                                                                                        headerScheduledBarcodes, headerScheduledPhotos, headerUploadedBarcodes, headerUploadedPhotos,
                                                                                                                                        imgBack,
                                                                                                                                        rvScheduledBarcodes,
                                                                                                                                        rvScheduledPhotos,
                                                                                                                                        rvUploadedBarcodes,
                                                                                                                                        rvUploadedPhotos,
                                                                                                                                        layoutEmpty,
                                                                                                                                        txtMoreScheduledBarcodes,
                                                                                                                                        txtMoreScheduledPhotos,
                                                                                                                                        txtMoreUploadedBarcodes,
                                                                                                                                        txtMoreUploadedPhotos,
                                                                                                                                        txtNoScheduledBarcodes,
                                                                                                                                        txtNoScheduledPhotos,
                                                                                                                                        txtNoUploadedBarcodes,
                                                                                                                                        txtNoUploadedPhotos
                                                                                                                                );
                                                                                                                                return root;
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. id then holds the id of the first
        // missing view, so the message names that resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The back button gets index 0 of the shared listener class, each section header its own
        // index from 1 to 4.
        this.binding.imgBack.setOnClickListener(new ToggleSectionClickListener(this, 0));
        this.binding.headerUploadedBarcodes.setOnClickListener(new ToggleSectionClickListener(this, 1));
        this.binding.headerUploadedPhotos.setOnClickListener(new ToggleSectionClickListener(this, 2));
        this.binding.headerScheduledBarcodes.setOnClickListener(new ToggleSectionClickListener(this, 3));
        this.binding.headerScheduledPhotos.setOnClickListener(new ToggleSectionClickListener(this, 4));
        // Runs after the listeners are attached, so the screen is already filled and clickable
        // when it first appears.
        refresh();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloading here means that returning to the screen shows changes made elsewhere. On first
        // display, refresh runs twice: once from onViewCreated and once here, because onResume
        // follows onViewCreated.
        refresh();
    }

    /**
     * Flips one section. A stored true, or no entry at all, counts as collapsed: the method then
     * stores false, shows content and sets toggle to the minus sign. A stored false leads to
     * storing true, hiding content with GONE and showing "+". For example, a fresh fragment holds
     * true for "uploadedPhotos", so the first call opens that section.
     */
    public final void toggleSection(String key, LinearLayout content, TextView toggle) {
        Boolean state = (Boolean) sectionStates.get(key);
        // expanded is true when the section is currently collapsed or has no entry, and so decides
        // that the section is opened now.
        boolean expanded = state == null || state;
        sectionStates.put(key, !expanded);
        content.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The minus sign marks an open section and "+" a closed one, the same symbols
        // applySectionState uses.
        toggle.setText(expanded ? "\u2212" : "+");
    }

    /**
     * Makes the views match the stored state without changing it. refresh calls this for all four
     * sections, so the open or closed state set by earlier toggles survives a reload. A missing
     * key shows the section as collapsed.
     */
    public final void applySectionState(String key, LinearLayout content, TextView toggle) {
        Boolean state = (Boolean) sectionStates.get(key);
        boolean collapsed = state == null || state;
        content.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        toggle.setText(collapsed ? "+" : "\u2212");
    }

    /**
     * Fills one section from a list. With no items, only the empty text is shown. Otherwise the
     * first 30 items go to the adapter built by adapterFactory, and moreText reports how many were
     * left out. A new layout manager and adapter are set on each call, replacing any from a
     * previous refresh.
     */
    public final void populateList(
            ArrayList items,
            RecyclerView recyclerView,
            TextView emptyText,
            TextView moreText,
            Function1 adapterFactory
    ) {
        // The early return leaves the old adapter in place but hides the list, so stale rows are
        // not visible.
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            moreText.setVisibility(View.GONE);
            return;
        }
        emptyText.setVisibility(View.GONE);
        // take returns at most 30 elements in their original order. For example, with 45 items,
        // visible holds the first 30 and more is 45 - 30 = 15. With 12 items, more is 0 and
        // moreText is hidden.
        List visible = CollectionsKt.take(items, 30);
        int more = items.size() - visible.size();
        recyclerView.setVisibility(View.VISIBLE);
        // Nested scrolling is turned off for this list.
        recyclerView.setNestedScrollingEnabled(false);
        // Fails when the fragment is no longer attached.
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // adapterFactory receives only the capped sublist, so the adapter never sees more than 30
        // rows.
        recyclerView.setAdapter((RecyclerView.Adapter) adapterFactory.invoke(visible));
        moreText.setVisibility(more > 0 ? View.VISIBLE : View.GONE);
        if (more > 0) {
            // Formats the more_count string resource with the number of hidden items, for example
            // 15 in the case above. This runs only when more is positive, so the text is never set
            // for a zero count.
            moreText.setText(getString(R.string.more_count, more));
        }
    }

    /**
     * Reloads every section. It builds the two history lists by type, reads the pending barcode
     * queue from preferences and the pending photos from PhotoQueueStore, shows the all-empty text
     * only when all four lists are empty, restores section states, and then fills the four lists.
     * requireContext throws when the fragment is not attached, so this must only run while the
     * fragment is attached.
     */
    public final void refresh() {
        // A new store is built on each refresh, so each call reads current data rather than a copy
        // kept between calls.
        UploadStore uploadStore = new UploadStore(requireContext(), 0);
        List history = uploadStore.getHistory();
        ArrayList historyBarcodes = new ArrayList();
        for (Object entry : history) {
            // areEqual is null-safe, so an entry with a null type is skipped instead of throwing.
            // Entries whose type is neither "barcode" nor "photo" fall into neither list, yet they
            // are still counted in history.size() in the log line below.
            if (Intrinsics.areEqual(((UploadHistoryEntry) entry).getType(), "barcode")) {
                historyBarcodes.add(entry);
            }
        }
        ArrayList historyPhotos = new ArrayList();
        for (Object entry : history) {
            if (Intrinsics.areEqual(((UploadHistoryEntry) entry).getType(), "photo")) {
                historyPhotos.add(entry);
            }
        }
        // Pending barcodes are read straight from the "upload_queue" preferences file under the
        // key "pending_uploads", stored as a JSON array.
        SharedPreferences queuePrefs = requireContext().getSharedPreferences("upload_queue", Context.MODE_PRIVATE);
        Gson jsonHelper = new Gson();
        String pendingJson = queuePrefs.getString("pending_uploads", "[]");
        // A null here is replaced by an empty JSON array, so Gson always receives a parseable
        // string.
        if (pendingJson == null) {
            pendingJson = "[]";
        }
        List pendingBarcodes;
        try {
            // PendingTypeToken supplies the full generic list type. Gson needs this type to build
            // a typed list, because the type arguments of a generic list are erased at runtime.
            Type typeToken = new PendingTypeToken().type;
            // Gson returns null for input such as the JSON literal null. That result becomes an
            // empty list, so the code below can call isEmpty and size without a null check.
            Object parsed = jsonHelper.fromJson(pendingJson, TypeToken.get(typeToken));
            pendingBarcodes = parsed != null ? (List) parsed : CollectionsKt.emptyList();
        } catch (Exception e) {
            pendingBarcodes = CollectionsKt.emptyList();
        }
        // Pending photos come from their own store rather than from the preferences read above, so
        // each scheduled section can be empty independently of the other.
        List pendingPhotos = new PhotoQueueStore(requireContext()).getPendingUploads();
        Log.w("UploadHistoryFragment", "=== refresh: total=" + history.size() + " (barcodes=" + historyBarcodes.size() + " photos=" + historyPhotos.size() + ") pending-photos=" + pendingPhotos.size() + " pending-barcodes=" + pendingBarcodes.size() + " ===");
        // The all-empty text appears only when all four lists are empty. The sections below are
        // still filled in either case, each showing its own empty text.
        this.binding.layoutEmpty.setVisibility(((pendingBarcodes.isEmpty() && pendingPhotos.isEmpty() && historyBarcodes.isEmpty() && historyPhotos.isEmpty()) ? View.VISIBLE : View.GONE));
        // Section states are applied before the lists are filled. Filling changes only the views
        // inside each content area, so the open or closed state set here stays as it is.
        this.applySectionState("uploadedBarcodes", this.binding.contentUploadedBarcodes, this.binding.btnToggleUploadedBarcodes);
        this.applySectionState("uploadedPhotos", this.binding.contentUploadedPhotos, this.binding.btnToggleUploadedPhotos);
        this.applySectionState("scheduledBarcodes", this.binding.contentScheduledBarcodes, this.binding.btnToggleScheduledBarcodes);
        this.applySectionState("scheduledPhotos", this.binding.contentScheduledPhotos, this.binding.btnToggleScheduledPhotos);
        // The two history sections use the shared populateList path. The adapter is chosen by the
        // index passed to HistoryAdapterFactory: 0 for barcodes, 1 for photos.
        this.populateList(historyBarcodes, this.binding.rvUploadedBarcodes, this.binding.txtNoUploadedBarcodes, this.binding.txtMoreUploadedBarcodes, new HistoryAdapterFactory(this, 0));
        this.populateList(historyPhotos, this.binding.rvUploadedPhotos, this.binding.txtNoUploadedPhotos, this.binding.txtMoreUploadedPhotos, new HistoryAdapterFactory(this, 1));
        RecyclerView rvScheduledBarcodes = this.binding.rvScheduledBarcodes;
        // Throws NullPointerException naming the field if the binding lacks this view.
        // onCreateView refuses to build a binding with a missing view, so this only fails when the
        // binding itself is absent.
        Intrinsics.checkNotNullExpressionValue(rvScheduledBarcodes, "rvScheduledBarcodes");
        View txtNoScheduledBarcodes = this.binding.txtNoScheduledBarcodes;
        Intrinsics.checkNotNullExpressionValue(txtNoScheduledBarcodes, "txtNoScheduledBarcodes");
        TextView txtMoreScheduledBarcodes = this.binding.txtMoreScheduledBarcodes;
        Intrinsics.checkNotNullExpressionValue(txtMoreScheduledBarcodes, "txtMoreScheduledBarcodes");
        // Same steps as populateList: an empty queue shows only the empty text, otherwise at most
        // 30 rows are shown plus a count of the rest. Here the adapter is built directly as
        // UploadHistoryAdapter with 1 and false.
        if (pendingBarcodes.isEmpty()) {
            rvScheduledBarcodes.setVisibility(View.GONE);
            txtNoScheduledBarcodes.setVisibility(View.VISIBLE);
            txtMoreScheduledBarcodes.setVisibility(View.GONE);
        } else {
            txtNoScheduledBarcodes.setVisibility(View.GONE);
            List visibleBarcodes = CollectionsKt.take(pendingBarcodes, 30);
            // For example, 31 pending barcodes give 30 visible rows and moreCount 1.
            int moreCount = pendingBarcodes.size() - visibleBarcodes.size();
            rvScheduledBarcodes.setVisibility(View.VISIBLE);
            rvScheduledBarcodes.setNestedScrollingEnabled(false);
            requireContext();
            rvScheduledBarcodes.setLayoutManager(new LinearLayoutManager(getContext()));
            UploadHistoryAdapter barcodesAdapter = new UploadHistoryAdapter(this, visibleBarcodes, 1, false);
            rvScheduledBarcodes.setAdapter(barcodesAdapter);
            txtMoreScheduledBarcodes.setVisibility((moreCount > 0 ? View.VISIBLE : View.GONE));
            if (moreCount > 0) {
                txtMoreScheduledBarcodes.setText(getString(R.string.more_count, moreCount));
            }
        }
        RecyclerView rvScheduledPhotos = this.binding.rvScheduledPhotos;
        Intrinsics.checkNotNullExpressionValue(rvScheduledPhotos, "rvScheduledPhotos");
        View txtNoScheduledPhotos = this.binding.txtNoScheduledPhotos;
        Intrinsics.checkNotNullExpressionValue(txtNoScheduledPhotos, "txtNoScheduledPhotos");
        TextView txtMoreScheduledPhotos = this.binding.txtMoreScheduledPhotos;
        Intrinsics.checkNotNullExpressionValue(txtMoreScheduledPhotos, "txtMoreScheduledPhotos");
        // The scheduled photos section is filled last, so the return in its empty branch ends
        // refresh with nothing skipped.
        if (pendingPhotos.isEmpty()) {
            rvScheduledPhotos.setVisibility(View.GONE);
            txtNoScheduledPhotos.setVisibility(View.VISIBLE);
            txtMoreScheduledPhotos.setVisibility(View.GONE);
            return;
        }
        txtNoScheduledPhotos.setVisibility(View.GONE);
        List visiblePhotos = CollectionsKt.take(pendingPhotos, 30);
        int morePhotos = pendingPhotos.size() - visiblePhotos.size();
        rvScheduledPhotos.setVisibility(View.VISIBLE);
        rvScheduledPhotos.setNestedScrollingEnabled(false);
        requireContext();
        rvScheduledPhotos.setLayoutManager(new LinearLayoutManager(getContext()));
        // Differs from the scheduled barcodes adapter only in the list given and the value 3 in
        // place of 1.
        UploadHistoryAdapter photosAdapter = new UploadHistoryAdapter(this, visiblePhotos, 3, false);
        rvScheduledPhotos.setAdapter(photosAdapter);
        txtMoreScheduledPhotos.setVisibility((morePhotos > 0 ? View.VISIBLE : View.GONE));
        if (morePhotos > 0) {
            txtMoreScheduledPhotos.setText(getString(R.string.more_count, morePhotos));
        }
    }

    /**
     * Static, and takes the fragment as an explicit argument, which this method does not read. The
     * same long value always yields the same text only while the default time zone and locale stay
     * unchanged.
     */
    public static final String formatTimestamp(UploadHistoryFragment fragment, long timestamp) {
        // A formatter is built on each call because SimpleDateFormat is not thread-safe. timestamp is
        // milliseconds since the epoch. The output is day.month.year with 24-hour time, in the
        // default time zone and locale, without seconds.
        SimpleDateFormat fmt = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        return fmt.format(new Date(timestamp));
    }

    /**
     * Maps a status to a color resolved against the fragment's context: "success" and "done" give
     * green, "failed" gives red, and any other value, including an unknown one, gives grey. A null
     * status throws NullPointerException, because a switch on a null String does so.
     * requireContext makes the call fail when the fragment is not attached.
     */
    public static final int statusColor(UploadHistoryFragment fragment, String status) {
        Context context = fragment.requireContext();
        int colorRes;
        switch (status) {
            case "success":
            case "done":
                colorRes = R.color.green;
                break;
            case "failed":
                colorRes = R.color.red;
                break;
            default:
                colorRes = R.color.grey;
                break;
        }
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * Uses the same grouping as statusColor, so a label and its color always agree: "success" and
     * "done" read as done, "failed" as failed, and every other value as pending. A null status
     * throws in the switch. Fragment.getString also needs an attached fragment.
     */
    public static final String statusLabel(UploadHistoryFragment fragment, String status) {
        String label;
        switch (status) {
            case "success":
            case "done":
                label = fragment.getString(R.string.status_done);
                break;
            case "failed":
                label = fragment.getString(R.string.status_failed);
                break;
            default:
                label = fragment.getString(R.string.status_pending);
                break;
        }
        // getString is declared non-null on the Java side. This check turns an unexpected null
        // into a NullPointerException here rather than in the caller.
        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
        return label;
    }
}
