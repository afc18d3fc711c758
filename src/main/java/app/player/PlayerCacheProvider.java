/*
 * Lazily creates one Media3 SimpleCache for the process and returns that same instance from every
 * later getCache call.
 */
package app.player;

import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;

import kotlin.jvm.internal.Intrinsics;

import androidx.media3.database.StandaloneDatabaseProvider;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.SimpleCache;

import java.io.File;

@SuppressLint("UnsafeOptInUsageError")
public final class PlayerCacheProvider {
    public static final PlayerCacheProvider instance = new PlayerCacheProvider();
    /**
     * The cache is held in a static field because Media3 rejects a second SimpleCache over the
     * same folder while the first one is alive.
     */
    private static Cache cache = null;

    public static final int STABILITY = 8;

    private PlayerCacheProvider() {
    }

    public final Cache getCache(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (cache == null) {
            // The cache lives in exo_player_cache under the app cache directory. It evicts
            // least-recently-used content beyond 78643200 bytes and keeps its index in a
            // StandaloneDatabaseProvider database. Contexts passed on later calls are ignored.
            cache = new SimpleCache(new File(context.getApplicationContext().getCacheDir(), "exo_player_cache"), new LeastRecentlyUsedCacheEvictor(78643200L), new StandaloneDatabaseProvider(context.getApplicationContext()));
        }
        Cache cache2 = cache;
        Intrinsics.checkNotNull(cache2);
        return cache2;
    }
}
