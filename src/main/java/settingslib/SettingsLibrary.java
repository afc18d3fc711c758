package settingslib;

/**
 * Holds the settings configuration the Application sets up at start.
 */
public final class SettingsLibrary {
    /**
     * volatile so a config set by init on one thread is seen by getConfig on the others.
     */
    private static volatile SettingsConfig config;

    private SettingsLibrary() {
    }

    public static void init(SettingsConfig settingsConfig) {
        config = settingsConfig;
    }

    /** Throws before init has run. */
    public static SettingsConfig getConfig() {
        // Read once into a local so that the null check and the return see the same value.
        SettingsConfig current = config;
        if (current == null) {
            throw new IllegalStateException("SettingsLibrary.init has not run");
        }
        return current;
    }
}
