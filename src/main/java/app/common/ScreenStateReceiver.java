package app.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells its listener when the screen goes off or on (registered for ACTION_SCREEN_OFF/ON). */
public class ScreenStateReceiver extends BroadcastReceiver {

    public interface Listener {
        default void onScreenOff() {
        }

        default void onScreenOn() {
        }
    }

    private final Listener listener;

    public ScreenStateReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an action is ignored.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case Intent.ACTION_SCREEN_OFF:
                listener.onScreenOff();
                break;
            case Intent.ACTION_SCREEN_ON:
                listener.onScreenOn();
                break;
            default:
                // Any other action is ignored.
                break;
        }
    }
}
