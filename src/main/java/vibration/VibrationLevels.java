package vibration;

import android.content.Context;

import app.device.ManufacturerUtils;

/**
 * Key vibration strength: the level is the vibration length in milliseconds, -1 the system's key
 * haptic (see KeyboardHost.vibrate); choosing 0 turns vibration off (VibrationLevelDialog).
 */
public final class VibrationLevels {
    // The default of vibrate_level (SettingsAccessor): 14 on Xiaomi/Vivo, else -1.
    private static final int DEFAULT_LEVEL = ManufacturerUtils.getManufacturerCode();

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
