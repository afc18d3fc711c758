/*
 * Keeps four hardware-acceleration readings in static fields set through the setters, and
 * checkHardwareAcceleration reports to the crash reporter when the input view or keyboard canvas
 * reads FALSE. The setters must run before the check, because any reading still null makes it
 * return without effect. Once it reports, it sets the settings flag, and every later check returns
 * at once.
 */
package app.ime.util;

import kotlin.jvm.internal.Intrinsics;

import app.core.AppServices;
import app.settings.KeyboardSettings;

public final class HardwareAccelerationChecker {
    public static final HardwareAccelerationChecker INSTANCE = new HardwareAccelerationChecker();
    public static final int sizeLimit = 8;
    private static Boolean activity;
    private static Boolean inputView;
    private static Boolean keyboardCanvas;
    private static Boolean service;

    private HardwareAccelerationChecker() {
    }

    public final void checkHardwareAcceleration() {
        if (!KeyboardSettings.getInstance().getFlagBoolean("hardware_acceleration")) {
            Boolean state = service;
            if (state != null) {
                Boolean activityState = activity;
                if (activityState != null) {
                    Boolean inputViewState = inputView;
                    // state is reused to hold keyboardCanvas, so service and activity are only
                    // checked for null; the report fires when inputView or keyboardCanvas equals
                    // FALSE.
                    if (inputViewState == null || (state = keyboardCanvas) == null || (!Intrinsics.areEqual(inputViewState, Boolean.FALSE) && !Intrinsics.areEqual(state, Boolean.FALSE))) {
                        return;
                    }
                    AppServices.getCrashReporter().recordException(new RuntimeException("HW Acceleration: service=" + service + " activity=" + activityState + " inputView=" + inputView + " keyboardCanvas=" + keyboardCanvas));
                    KeyboardSettings.getInstance().setFlagTrueDirect("hardware_acceleration");
                }
            }
        }
    }

    public final void setActivity(Boolean value) {
        activity = value;
    }

    public final void setInputView(Boolean value) {
        inputView = value;
    }

    public final void setKeyboardCanvas(Boolean value) {
        keyboardCanvas = value;
    }

    public final void setService(Boolean value) {
        service = value;
    }
}
