/*
 * Looks up an app's PackageInfo by package name on a background thread and stores hits in a shared
 * 64-entry LRU cache. It hands the result, wrapped in PackageTargetInfo, to a BlockingValue.
 * getCachedPackageInfo reads that cache without doing a lookup.
 */
package app.packageinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.LruCache;

import app.util.BlockingValue;

public final class PackageInfoLoader extends AsyncTask<String, Void, PackageInfo> {

    private static final LruCache<String, PackageInfo> packageInfoCache = new LruCache<>(64);

    private final BlockingValue<PackageTargetInfo> callback;

    private Context context;

    public PackageInfoLoader(Context context, BlockingValue<PackageTargetInfo> callback) {
        this.context = context;
        this.callback = callback;
    }

    public static PackageInfo getCachedPackageInfo(String packageName) {
        if (packageName == null) {
            return null;
        } else {
            return packageInfoCache.get(packageName);
        }
    }

    @Override
    protected PackageInfo doInBackground(String... packageNames) {
        PackageManager pm = context.getPackageManager();
        // The context is dropped as soon as the PackageManager is taken, so the finished task
        // holds no reference to it.
        context = null;

        try {
            // Only the first name is used; an unknown package yields null, which is not cached but
            // is still delivered, wrapped.
            PackageInfo packageInfo = pm.getPackageInfo(packageNames[0], 0);
            packageInfoCache.put(packageNames[0], packageInfo);
            return packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(PackageInfo result) {
        callback.setValue(new PackageTargetInfo(result));
    }
}
