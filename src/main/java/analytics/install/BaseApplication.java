/*
 * Reacts to each activity creation reported through ActivityLifecycleCallbacks. For activities
 * other than EvneFenActivity and ClearDataActivity, it does three things in order: refreshes the
 * raw-analytics push flag, syncs install analytics and rebuilds dynamic shortcuts, each with the
 * application context. Every created activity, excluded or not, is then logged as an app open. The
 * other lifecycle callbacks do nothing.
 */
package analytics.install;

import app.evnefen.setup.EvneFenActivity;

import app.keyboard.analytics.RawAnalytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import app.shortcut.DynamicShortcuts;

import experiments.ExperimentAnalytics;

import com.ixtebex.shortcuts.cleardata.ClearDataActivity;

public class BaseApplication extends Application implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The setup and clear-data screens skip these refreshes
        if (!(activity instanceof EvneFenActivity) && !(activity instanceof ClearDataActivity)) {
            RawAnalytics.refreshPushEventsFlag();

            Context applicationContext = getApplicationContext();
            InstallAnalytics.sync(applicationContext);

            Context applicationContext1 = getApplicationContext();
            DynamicShortcuts.updateDynamicShortcuts(applicationContext1);
        }
        // This sits outside the check, so an app open is logged for each activity creation,
        // including the two screens skipped above.
        Context applicationContext = getApplicationContext();
        ExperimentAnalytics.logAppOpen(applicationContext);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
