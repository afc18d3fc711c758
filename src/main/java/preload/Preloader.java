package preload;

import android.content.Context;

import java.util.concurrent.Executors;

/** Warms up what the first keystroke needs, off the main thread. */
public final class Preloader {
    private static boolean started;

    private Preloader() {
    }

    public static synchronized void start(Context context) {
        if (started) {
            return;
        }
        started = true;
        final Context appContext = context.getApplicationContext();
        Executors.newSingleThreadExecutor().execute(() -> appContext.getSharedPreferences("typing_stats", Context.MODE_PRIVATE).getAll());
    }
}
