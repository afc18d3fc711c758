package hardwarekeys;

import android.content.res.Resources;
import android.view.KeyEvent;

import app.keyboard.ImeService;

/**
 * Notes key presses from a physical keyboard, so that the service knows one is in use while its
 * keys come in.
 */
public final class PhysicalKeyTracker {
    private final Resources resources;
    private final ImeService service;
    private int keysDown;
    private long lastKeyTime;

    public PhysicalKeyTracker(Resources resources, ImeService service) {
        this.resources = resources;
        this.service = service;
    }

    public void onKeyDown(KeyEvent event) {
        // Auto-repeat events of a held key do not count again; only the first press does.
        if (event.getRepeatCount() == 0) {
            keysDown++;
        }
        lastKeyTime = event.getEventTime();
    }

    public void onKeyUp(KeyEvent event) {
        // Clamped at zero, so a key released without a seen press (held before tracking began)
        // never makes the count negative.
        keysDown = Math.max(0, keysDown - 1);
        lastKeyTime = event.getEventTime();
    }

    /** True while a physical keyboard is attached to the configuration. */
    public boolean isHardwareKeyboardInUse() {
        // The configuration is read on every call, so the answer follows a keyboard being attached
        // or detached.
        return resources.getConfiguration().keyboard != android.content.res.Configuration.KEYBOARD_NOKEYS;
    }

    public int getKeysDown() {
        return keysDown;
    }

    public long getLastKeyTime() {
        return lastKeyTime;
    }
}
