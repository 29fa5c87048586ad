/*
 * Holds the injected VolleyManager in a final field; the application context is only null-checked
 * and never stored.
 */
package com.taltavex.app.fragments.authentication;

import android.content.Context;

import com.taltavex.app.fragments.VolleyManager;

import dagger.hilt.android.qualifiers.ApplicationContext;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

public final class LoginRepo {
    public final VolleyManager volleyManager;

    @Inject
    public LoginRepo(VolleyManager volleyManager, @ApplicationContext Context context) {
        Intrinsics.checkNotNullParameter(volleyManager, "volleyManager");
        Intrinsics.checkNotNullParameter(context, "context");
        this.volleyManager = volleyManager;
    }
}
