package sessions;

import app.core.AppServices;
import android.content.Context;

/** Counts keyboard sessions (input views started) over the install. */
public final class SessionCounter {
    private SessionCounter() {
    }

    public static int increment() {
        android.content.SharedPreferences prefs =
                AppServices.getAppContext().getSharedPreferences("sessions", Context.MODE_PRIVATE);
        // The first call returns 1, since a missing count reads as 0. apply updates the in-memory
        // value at once.
        int count = prefs.getInt("count", 0) + 1;
        prefs.edit().putInt("count", count).apply();
        return count;
    }
}
