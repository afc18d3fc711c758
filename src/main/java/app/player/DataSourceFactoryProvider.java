/*
 * Chooses the Media3 DataSource.Factory for playback. With caching off it returns a plain
 * DefaultDataSource.Factory. Otherwise it returns a CacheDataSource.Factory that reads through the
 * process-wide cache from PlayerCacheProvider and fetches misses through a
 * DefaultDataSource.Factory.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.media3.datasource.cache.Cache;

@SuppressLint("UnsafeOptInUsageError")
public final class DataSourceFactoryProvider {
    public static final DataSourceFactoryProvider instance = new DataSourceFactoryProvider();

    private DataSourceFactoryProvider() {
    }

    public final androidx.media3.datasource.DataSource.Factory createDataSourceFactory(Context context, boolean useCache) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (!useCache) {
            return new androidx.media3.datasource.DefaultDataSource.Factory(context);
        }
        PlayerCacheProvider playerCacheProvider = PlayerCacheProvider.instance;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The application context goes to the cache because PlayerCacheProvider keeps its cache
        // for the whole process; the upstream factory still uses the caller's context.
        Cache cache = playerCacheProvider.getCache(applicationContext);
        androidx.media3.datasource.cache.CacheDataSource.Factory factory = new androidx.media3.datasource.cache.CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(new androidx.media3.datasource.DefaultDataSource.Factory(context));
        Intrinsics.checkNotNullExpressionValue(factory, "setUpstreamDataSourceFactory(...)");
        return factory;
    }
}
