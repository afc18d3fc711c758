package startup;

import android.content.Context;

import analytics.install.InstallAnalytics;
import app.flags.RemoteConfig;

/**
 * Work started once per process when the app or the keyboard comes up: refresh the remote config
 * and sync the install analytics. Later calls in the same process do nothing.
 */
public final class StartupTasks {
    private static boolean started;

    private StartupTasks() {}

    public static synchronized void run(Context context) {
        if (started) {
            return;
        }
        // Set before the work starts, so if fetchConfig throws, later calls still do nothing.
        started = true;
        // The application context, so the tasks never hold the caller's activity or service.
        Context app = context.getApplicationContext();
        RemoteConfig.fetchConfig(app);
        InstallAnalytics.INSTANCE.sync(app);
    }
}
