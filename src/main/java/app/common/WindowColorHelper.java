/*
 * Sets up a window's system bars for edge-to-edge drawing. Content is laid out under the bars, the
 * two bar colors are applied, the display cutout mode is set to never, system contrast scrims are
 * turned off and icon lightness is chosen. applySystemBars is the short form: the status color is
 * 0 (fully transparent) and the navigation icon appearance is left unchanged.
 */
package app.common;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import java.util.Objects;

public class WindowColorHelper {

    public static void applySystemBars(Window window, boolean lightStatus, int navigationColor) {
        applySystemBarsFull(window, lightStatus, null, navigationColor, 0);
    }

    public static void applySystemBarsFull(
        Window window,
        boolean lightStatus,
        Boolean lightNav,
        int navigationColor,
        int statusColor
    ) {
        Objects.requireNonNull(window);
        // Asking for the decor view creates it if it doesn't exist yet, before the flags and
        // insets controller use it.
        window.getDecorView();

        // Passing false lets content draw behind the bars; below API 24 this step is skipped.
        if (isAtLeastNougat()) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(navigationColor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            // The attributes are written back only when the mode actually changes, avoiding a
            // needless layout update.
            if (attrs.layoutInDisplayCutoutMode != WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER) {
                WindowLayoutKt.setLayoutInDisplayCutoutMode(
                    attrs,
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
                );
                window.setAttributes(attrs);
            }
        }

        // From API 29 the system may add a scrim behind the bars; turning enforcement off keeps
        // the colors set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }

        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(lightStatus);
        // A null lightNav leaves the navigation icon appearance as it was.
        if (lightNav != null) {
            controller.setAppearanceLightNavigationBars(lightNav);
        }
    }

    public static boolean isAtLeastNougat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
