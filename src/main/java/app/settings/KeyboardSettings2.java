package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.keyboard3.KeyboardState;
import app.keyboard3.VoiceInput;
import app.theme2.HighContrastThemes;
import app.theme2.Theme;
import app.voice.input.VoiceLanguage;

/**
 * The keyboard settings held in memory, read once from the "SETTINGS" preferences; KeyboardSettings
 * writes each change to both the preferences and these fields.
 */
public final class KeyboardSettings2 {
    public final Context context;
    public final KeyboardState keyboardState;
    private final VoiceInput characters;

    public boolean vibrate;
    public int vibrateLevel;
    public boolean sound;
    public int soundLevel;
    public int longpressTimeout;
    public boolean autoReplace;
    public boolean insertSpace;
    public boolean doubleSpacePeriod;
    public boolean revertWord;
    public boolean smartPrediction;
    public boolean spaceTrackPad;
    public boolean deleteSwipe;
    public boolean keyBorder;
    public boolean emojiRow;
    public boolean longPressForSymbols;
    public boolean numberRow;
    public boolean spellCheck;
    public float keySizeMultiplier;
    public Theme theme;
    public VoiceLanguage voiceMode;
    public boolean gestureInputEnabled;
    public boolean keyPreviewPopupEnabled;
    /** The device state these settings were read in. */
    public final int orientation;
    public final boolean hasHardwareKeyboard;

    public KeyboardSettings2(Context context, SharedPreferences prefs, Resources resources, VoiceInput characters, KeyboardState keyboardState) {
        this.context = context;
        this.keyboardState = keyboardState;
        this.characters = characters;
        vibrate = prefs.getBoolean("vibrate", true);
        vibrateLevel = prefs.getInt("vibrate_level", -1);
        sound = prefs.getBoolean("sound", false);
        soundLevel = prefs.getInt("sound_level", 50);
        longpressTimeout = prefs.getInt("longpress_timeout", 300);
        autoReplace = prefs.getBoolean("auto_replace", true);
        insertSpace = prefs.getBoolean("insert_space", true);
        doubleSpacePeriod = prefs.getBoolean("pref_key_use_double_space_period", true);
        revertWord = prefs.getBoolean("revert_word", true);
        smartPrediction = prefs.getBoolean("smart_prediction", true);
        spaceTrackPad = prefs.getBoolean("pref_space_track_pad", true);
        deleteSwipe = prefs.getBoolean("pref_delete_swipe", true);
        keyBorder = prefs.getBoolean("key_border", false);
        emojiRow = prefs.getBoolean("emoji_row", true);
        longPressForSymbols = prefs.getBoolean("long_press_for_symbols", false);
        numberRow = prefs.getBoolean("number_row", false);
        spellCheck = prefs.getBoolean("spell_check_enabled", true);
        keySizeMultiplier = prefs.getFloat("keyboard_size_multiplier", 1.0f);
        theme = HighContrastThemes.findThemeById(prefs.getString("theme_selected", null));
        voiceMode = KeyboardSettings.getInstance().getVoiceModeFromLegacy();
        gestureInputEnabled = prefs.getBoolean("gesture_input_enabled", true);
        keyPreviewPopupEnabled = KeyboardSettings.readPopupOn(prefs, resources);
        orientation = resources.getConfiguration().orientation;
        hasHardwareKeyboard = KeyboardSettings.isHardwareKeyboardConnected(resources.getConfiguration());
    }

    /** True when the configuration has the orientation and hardware keyboard state these settings were read in. */
    public boolean matchesConfiguration(Configuration configuration) {
        return configuration.orientation == orientation
                && KeyboardSettings.isHardwareKeyboardConnected(configuration) == hasHardwareKeyboard;
    }

    /** Whether spell check is on, as last stored in the settings. */
    public static boolean readSpellCheck(Resources resources) {
        return KeyboardSettings.getInstance().getPrefs().getBoolean("spell_check_enabled", true);
    }

    /** True for a code point that ends a word. */
    public boolean isSeparator(int codePoint) {
        return characters.isWordSeparator(codePoint);
    }
}
