package splash;

import android.app.Activity;
import android.os.Build;
import android.window.SplashScreenView;

/**
 * The launch screen of the setup activity: on Android 12 and later the system splash is removed as
 * soon as the first frame is ready instead of playing its exit animation.
 */
public final class SplashHelper {
    private SplashHelper() {}

    /** Call before super.onCreate. */
    public static void install(Activity activity) {
        // getSplashScreen exists from API 31 onward; earlier versions keep the default launch
        // behaviour.
        if (Build.VERSION.SDK_INT >= 31) {
            activity.getSplashScreen().setOnExitAnimationListener(SplashScreenView::remove);
        }
    }
}
