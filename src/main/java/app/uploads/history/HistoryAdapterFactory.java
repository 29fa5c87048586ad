package app.uploads.history;

import com.taltavex.app.fragments.uploads.UploadHistoryFragment;

import g5.l_2;

import h5.j_2;

import java.util.List;

/** Builds the adapter for uploaded barcodes (kind 0) or uploaded photos (other kinds). */
public final class HistoryAdapterFactory implements l_2 {
    /**
     * 0 yields an adapter of view type 0. Any other value yields view type 2, never the pending
     * types.
     */
    public final int kind;

    public final UploadHistoryFragment fragment;

    public HistoryAdapterFactory(UploadHistoryFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // obj must be a List; anything else throws ClassCastException here.
                List list = (List) obj;
                j_2.e(list, "it");
                return new UploadHistoryAdapter(fragment, list, 0);
            default:
                List list2 = (List) obj;
                j_2.e(list2, "it");
                return new UploadHistoryAdapter(fragment, list2, 2);
        }
    }
}
