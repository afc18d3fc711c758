package vibration;

import android.content.Context;

/**
 * Key vibration strength: the level is the vibration length in milliseconds, 0 turns vibration
 * off (see KeyboardHost.vibrate).
 */
public final class VibrationLevels {
    private static final int DEFAULT_LEVEL = 20;

    private VibrationLevels() {}

    public static int getDefaultLevel() {
        return DEFAULT_LEVEL;
    }

    /** "Default" for the default level, "Off" for 0, else the length, e.g. "35 ms". */
    public static String getLabel(Context context, int level) {
        if (level == DEFAULT_LEVEL) {
            return "Default";
        }
        if (level <= 0) {
            return "Off";
        }
        return level + " ms";
    }
}
