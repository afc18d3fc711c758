/*
 * Sets up the image loader in two calls: one sizes a cache from SydavikConfig and registers it on
 * the builder, and the other routes InputStream loads through the shared HTTP client.
 */
package org.jalvino.sydavik.glide;

import android.content.Context;

import b.b.a.d.b.e_2;
import b.b.a.j_2;
import b.b.a.k;

import com.bumptech.glide.load.engine.b.h_2;

import sydavik.sdk.core.SydavikConfig;

import java.io.InputStream;

public class OkHttpGlideModule implements b.b.a.f.a_2 {

    @Override
    public void a(Context context, k builder) {
        final int configuredSize = SydavikConfig.getDiskCacheSize();
        // A configured size of 0 or less falls back to 1024 * 1024 * 50 = 52,428,800 bytes, while
        // a configured 10,000,000 is used as is.
        final int diskCacheSize = configuredSize > 0 ?
                configuredSize : 1024 * 1024 * 50;
        builder.a(new h_2(context, diskCacheSize));

    }

    @Override
    public void a(Context context, j_2 registry) {
        // Requests for e_2 models that decode to InputStream go through the shared HTTP client
        // from SydavikConfig.
        registry.a(e_2.class, InputStream.class,
                new OkHttpUrlLoader.Factory(SydavikConfig.getHttpClient()));
    }
}
