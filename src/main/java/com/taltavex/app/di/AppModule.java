/*
 * Supplies one OkHttpClient to the whole Hilt singleton component; the Singleton mark makes Hilt
 * build it once and reuse it.
 */
package com.taltavex.app.di;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@InstallIn(SingletonComponent.class)
@Module
public final class AppModule {
    public static final AppModule INSTANCE = new AppModule();

    /**
     * Creates a configured OkHttpClient singleton.
     */
    @Singleton
    @Provides
    public final OkHttpClient provideOkHttpClient() {
        // Timeouts are 10 s to connect, 120 s per write and 60 s per read; everything else keeps
        // the builder defaults.
        return new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();
    }
}
