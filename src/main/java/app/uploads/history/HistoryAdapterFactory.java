package app.uploads.history;

import com.taltavex.app.fragments.uploads.UploadHistoryFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/** Builds the adapter for uploaded barcodes (kind 0) or uploaded photos (other kinds). */
public final class HistoryAdapterFactory implements Function1 {
    /**
     * 0 yields an adapter of view type 0. Any other value yields view type 2, never the pending
     * types.
     */
    public final int kind;

    public final UploadHistoryFragment fragment;

    public HistoryAdapterFactory(UploadHistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object items) {
        switch (this.kind) {
            case 0:
                // items must be a List; anything else throws ClassCastException here.
                List list = (List) items;
                Intrinsics.checkNotNullParameter(list, "it");
                return new UploadHistoryAdapter(fragment, list, 0);
            default:
                List list2 = (List) items;
                Intrinsics.checkNotNullParameter(list2, "it");
                return new UploadHistoryAdapter(fragment, list2, 2);
        }
    }
}
