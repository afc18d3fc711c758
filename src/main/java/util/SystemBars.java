package util;

import android.os.Build;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The keyboard window's system bars: light or dark icons and, where the system still draws them
 * (before edge-to-edge), their colours.
 */
public final class SystemBars {
    private SystemBars() {
    }

    /** From Android 15 the window is drawn edge to edge and the bars take no colour of their own. */
    public static boolean isEdgeToEdge() {
        return Build.VERSION.SDK_INT >= 35;
    }

    /**
     * lightStatusBar null leaves the status bar as it is. The navigation bar colour is applied
     * only where the system still paints it.
     */
    public static void apply(Window window, boolean lightNavigationBar, Boolean lightStatusBar,
            int navigationBarColor, int statusBarColor) {
        if (window == null) {
            return;
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightNavigationBars(lightNavigationBar);
        if (lightStatusBar != null) {
            controller.setAppearanceLightStatusBars(lightStatusBar);
        }
        if (!isEdgeToEdge()) {
            window.setNavigationBarColor(navigationBarColor);
            if (lightStatusBar != null) {
                window.setStatusBarColor(statusBarColor);
            }
        }
    }
}
