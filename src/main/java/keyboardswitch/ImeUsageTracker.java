package keyboardswitch;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

/**
 * Tracks how the keyboard is used between switches: the app it was last started in, whether a
 * switch to another keyboard was asked for, and which keyboard it went to.
 */
public final class ImeUsageTracker {
    /**
     * This is static state for the whole process; init resets all of it except the start time.
     */
    private static String currentPackage;
    private static String switchedTo;
    private static boolean switchRequested;
    private static long inputViewStartedAt;

    private ImeUsageTracker() {
    }

    public static void init() {
        currentPackage = null;
        switchedTo = null;
        switchRequested = false;
    }

    public static void onStartInput(EditorInfo editorInfo) {
        // A null editorInfo clears the package rather than keeping the last one.
        currentPackage = editorInfo != null ? editorInfo.packageName : null;
    }

    public static void onStartInputView(Context context) {
        // Uses wall-clock time, so it shifts if the device clock changes.
        inputViewStartedAt = System.currentTimeMillis();
        // Each new input view clears the request; switchedTo stays until init.
        switchRequested = false;
    }

    public static void onSwitchRequested() {
        switchRequested = true;
    }

    public static void onSwitchedTo(String keyboardPackage) {
        switchedTo = keyboardPackage;
    }

    public static boolean wasSwitchRequested() {
        return switchRequested;
    }

    public static String getSwitchedTo() {
        return switchedTo;
    }

    public static String getCurrentPackage() {
        return currentPackage;
    }

    public static long getInputViewStartedAt() {
        return inputViewStartedAt;
    }
}
