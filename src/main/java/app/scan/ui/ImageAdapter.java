package app.scan.ui;

import E0.K_2;
import E0.W_2;
import E0.v0_2;

import app.callback.AdapterCallback;
import app.upload.ScannerClickListener;

import O1.S2_2;

import P0.k_2;

import Z0.h;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import g5.l_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageAdapter extends W_2 {
    public static final ConfigFactory DIFF_CALLBACK = new ConfigFactory();
    public final E0.g_2 differ;
    public l_2 onItemClick;
    public l_2 onListChanged;

    public ImageAdapter() {
        K_2 k = new K_2(this);
        Object mainThreadExecutor = E0.g_2.h;
        AdapterCallback callback = new AdapterCallback(6, this);

        // Shared background pool for list diffing, created on first use.
        synchronized (E0.c_2.a) {
            if (E0.c_2.b == null) {
                E0.c_2.b = Executors.newFixedThreadPool(2);
            }
        }

        ExecutorService backgroundExecutor = E0.c_2.b;
        A2.g_2 config = new A2.g_2(backgroundExecutor);

        this.differ = new E0.g_2(callback, config);
        this.differ.d.add(k);
    }

    @Override
    public final int a() {
        Object count = this.differ.f.size();
        return ((Number) count).intValue();
    }

    @Override
    public final void d(v0_2 holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;

        Uri uri = (Uri) this.differ.f.get(position);

        ImageView view = imageHolder.thumbnail;

        Context context = view.getContext();
        k_2 app = P0.a_2.b;

        if (app == null) {
            synchronized (P0.a_2.a) {
                k_2 loader = P0.a_2.b;
                app = loader;

                if (loader == null) {
                    context.getApplicationContext();
                    loader = S2_2.a(context);
                    P0.a_2.b = loader;
                    app = loader;
                }
            }
        }

        h request = new h(view.getContext());
        request.c = uri;

        request.d = new b1.a_2(view);
        request.M = null;
        request.N = null;
        request.O = null;

        request.n = new c1.a_2(100);

        request.L = a1.g_2.FILL;
        request.D = 2131230853;
        request.E = null;
        request.F = 2131230853;
        request.G = null;

        app.b(request.a());
        imageHolder.thumbnail.setOnClickListener(new ScannerClickListener((ImageAdapter)this, 3, uri));
        imageHolder.removeButton.setOnClickListener(new ScannerClickListener((ImageAdapter)this, 4, imageHolder));
    }

    @Override
    public final v0_2 e(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558464, parent, false);
        return new ImageViewHolder(view);
    }

    public final void submitImages(ArrayList newImages) {
        List collectionUtils = V4.g_2.C(newImages);
        E0.g_2 compat = this.differ;
        int i = ++compat.g;

        if (!(collectionUtils == compat.e)) {
            List list = compat.e;

            if (list == null) {
                compat.e = collectionUtils;
                compat.f = Collections.unmodifiableList(collectionUtils);
                int size = collectionUtils.size();
                compat.a.p(0, size);
                compat.a(null);
            } else {
                ((Executor) compat.b.r).execute(new E0.e_2(compat, list, collectionUtils, i));
            }
        }
    }
}
