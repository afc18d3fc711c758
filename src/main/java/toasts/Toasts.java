package toasts;

import android.widget.Toast;

import app.core.AppServices;

/** One short toast at a time, shown from the keyboard with the application context. */
public final class Toasts {
    private static Toast current;

    private Toasts() {
    }

    public static void show(String message) {
        cancel();
        current = Toast.makeText(AppServices.getAppContext(), message, Toast.LENGTH_SHORT);
        current.show();
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
