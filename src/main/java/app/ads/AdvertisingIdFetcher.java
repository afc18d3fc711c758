/*
 * Fetches the Google advertising id on a background thread, stores it in keyboard settings and
 * reports the resulting id to a weakly held callback. fetchAdvertisingId does the blocking work
 * and can also be called directly off the main thread; startFetch launches the task, and
 * loadAdIdInfo reads back the stored id or the fallback.
 */
package app.ads;

import app.logging.AppLogger;
import app.settings.KeyboardSettings;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdvertisingIdFetcher extends AsyncTask<Void, Void, String> 
{
    private final WeakReference<AdIdCallback> listenerRef;
    private final Context context;
    /**
     * Shared by every instance and by direct fetchAdvertisingId calls: it is true only while a
     * fetch is in progress, and startFetch checks it.
     */
    private static final AtomicBoolean fetching = new AtomicBoolean(false);

    public AdvertisingIdFetcher(Context context, AdIdCallback listener) 
    {
        // Holding the application context keeps the background task from holding on to an
        // activity.
        this.context = context.getApplicationContext();
        // The callback is weakly held, so it is skipped if it has been collected by the time the
        // fetch ends.
        listenerRef = new WeakReference<>(listener);
    }

    public static class AdIdInfo {
        public AdIdInfo(String id, boolean cached) {
            this.id = id;
            this.cached = cached;
        }
        public String id;
        public boolean cached;
    }


    // Falls back to the generated id while no advertising id has been stored.
    public static AdIdInfo loadAdIdInfo() {

        // cached is true only when a stored id was found, and false when the generated id is
        // returned.
        String aid = KeyboardSettings.getInstance().getAdvertisingId();
        if(TextUtils.isEmpty(aid)) {
            return new AdIdInfo(KeyboardSettings.getInstance().getFakeAdvertisingId(), false);
        }
        else {
            return new AdIdInfo(aid, true);
        }


    }

    public static String fetchAdvertisingId(Context context) {
        AppLogger.logVerbose("Fetching Google Advertising ID");
        String id = null;
        fetching.set(true);
        try 
        {
            // This call blocks and may throw; any exception is logged and leaves id null and the
            // settings unchanged.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            id = adInfo.getId();
            AppLogger.logVerbose("Google Advertising ID: %s", id);
            if(id != null) {
                KeyboardSettings.getInstance().setAdvertisingId(id);
            }
        } 
        catch (Exception e) { 
            e.printStackTrace(); 
            AppLogger.logVerboseThrowable(e);
        }
        fetching.set(false);
        return id;
    }


    public static void startFetch(Context context, AdIdCallback callback) {
        
        // A fetch already in progress, whether a task or a direct call, makes this a no-op, so the
        // callback passed here is never invoked.
        if(fetching.get()) {
            return;
        }

        new AdvertisingIdFetcher(context, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    @Override
    protected String doInBackground(Void... params) {
        String id = fetchAdvertisingId(context);

        return id;
    }

    @Override
    protected void onPostExecute(String adId) {
        final AdIdCallback listener = listenerRef.get();
        if (listener != null) {
            // The fetched value is not passed on directly. The id is re-read through loadAdIdInfo,
            // so a failed fetch still delivers a previously stored id, or the generated one if
            // none exists.
            listener.onIdFetched(AdvertisingIdFetcher.loadAdIdInfo().id);
        }
    }

    public interface AdIdCallback {
        void onIdFetched(String adID);
    }
}
