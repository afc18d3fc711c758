package app.switchfeedback;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Preset values for the "keyboard_switch_feedback_config_v3" option on the app config screen. An
 * empty config turns the switch feedback off (SwitchFeedbackLauncher then launches nothing).
 */
public final class KeyboardSwitchFeedback {
    public static final KeyboardSwitchFeedback INSTANCE = new KeyboardSwitchFeedback();

    private KeyboardSwitchFeedback() {
    }

    public Map<String, String> getOptions() {
        Map<String, String> options = new LinkedHashMap<>();
        options.put("Off", "");
        return options;
    }
}
