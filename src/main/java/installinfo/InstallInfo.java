package installinfo;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.TimeUnit;

import app.core.AppServices;

/** Facts about this install, read from the package manager. */
public final class InstallInfo {
    private InstallInfo() {
    }

    /** Whole days since the app was first installed; 0 when it cannot be read. */
    public static long getDaysSinceFirstOpen() {
        try {
            Context context = AppServices.getAppContext();
            long first = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // toDays truncates, so 47 hours since install gives 1 day. A clock set earlier than
            // the install time gives a negative count, not 0.
            return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - first);
        } catch (PackageManager.NameNotFoundException | IllegalStateException e) {
            return 0;
        }
    }
}
