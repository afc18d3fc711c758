package ping;

import analytics.AnalyticsEvent;

import app.analytics2.EventLogger;
import app.common.AppUtils;
import app.core.AppServices;

/**
 * Answers a "keyboard_active_ping" push: reports whether this keyboard is the device's current
 * input method.
 */
public final class KeyboardPing {
    private KeyboardPing() {
    }

    public static void send() {
        boolean active = AppUtils.isDefaultInputMethod(AppServices.getAppContext());
        EventLogger.logSimpleEvent(active ? AnalyticsEvent.KEYBOARD_ACTIVE : AnalyticsEvent.KEYBOARD_INACTIVE);
    }
}
