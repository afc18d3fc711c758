package util;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/** Sets height and gravity on the layout params a view or window already has. */
public final class LayoutParamsUtils {
    private LayoutParamsUtils() {
    }

    public static void setWindowHeight(Window window, int height) {
        WindowManager.LayoutParams params = window.getAttributes();
        if (params.height != height) {
            params.height = height;
            window.setAttributes(params);
        }
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && params.height != height) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static void setGravity(View view, int gravity) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).gravity = gravity;
            view.setLayoutParams(params);
        } else if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity;
            view.setLayoutParams(params);
        }
    }
}
