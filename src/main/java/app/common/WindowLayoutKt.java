/*
 * Sets the display cutout mode field on a layout params object; the caller must pass the params
 * back to the window for it to take effect.
 */
package app.common;

import android.view.WindowManager;

public final class WindowLayoutKt {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
