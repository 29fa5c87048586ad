/*
 * Dagger builds this repository through its @Inject constructor and keeps the given OkHttpClient
 * in a public final field.
 */
package com.taltavex.app.fragments.photosfragment;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public final class PhotosRepo extends PhotosRepoBase {
    public final OkHttpClient httpClient;

    @Inject
    public PhotosRepo(OkHttpClient client) {
        super();
        this.httpClient = client;
    }
}
