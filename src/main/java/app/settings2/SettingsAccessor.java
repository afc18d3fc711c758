/*
 * Maps string setting keys onto KeyboardSettings. getIntSetting gives the default for each int
 * key, and the two getters read the current boolean and int values. The two setters log a
 * settings-changed analytics event and then write the value. Keys must match a case label exactly,
 * and every method throws IllegalArgumentException for any other key. The key sets are not
 * identical, because setIntSetting also accepts handwriting_speed, which neither int reader
 * handles.
 */
package app.settings2;

import app.res.R;

import app.settings.KeyboardSettings;

import app.device.ManufacturerUtils;

import app.analytics2.EventLogger;

import analytics.AnalyticsEvent;

import android.content.Context;

/**
 * Holds no state; every read and write goes through the KeyboardSettings singleton, which each
 * case fetches afresh.
 */
public class SettingsAccessor {
    // Default value of an integer setting.
    public static int getIntSetting(Context context, String key) {
        // A null key makes the string switch throw NullPointerException before any case is tried,
        // here and in every other method of this class.
        switch (key) {
            case "sound_level":
                // A fixed default of 50 for sound level; the stored level comes from
                // getIntSettingValue.
                return 50;
            case "vibrate_level":
                // The vibration default is whatever ManufacturerUtils.getManufacturerCode returns,
                // not a constant.
                return ManufacturerUtils.getManufacturerCode();
            case "keyboard_bottom_padding":
                return -1;
            case "keyboard_size_multiplier":
                // The size multiplier and long-press defaults come from integer resources, so they
                // follow the resource configuration of the given context; the other three cases
                // ignore the context.
                return context.getResources().getInteger(R.integer.default_keyboard_size_multiplier);
            case "longpress_timeout":
                return context.getResources().getInteger(R.integer.default_longpress_timeout);
            default:
                throw new IllegalArgumentException("Unknown key: " + key);
        }
    }

    /**
     * Each case returns the current value from the matching KeyboardSettings getter; the 27 keys
     * are the same, and in the same order, as in setBooleanSetting.
     */
    public boolean getBooleanSetting(String key) {
        // Keys are matched case-sensitively, so Sound or SOUND falls through to the default branch
        // and throws.
        switch (key) {
            case "long_press_for_symbols":
                return KeyboardSettings.getInstance().isLongPressForSymbolsOn();
            case "pref_delete_swipe":
                return KeyboardSettings.getInstance().isBackspaceSwipeOn();
            case "show_chooser_menu_on_language_toggle":
                return KeyboardSettings.getInstance().isChooserMenuOnLanguageToggleOn();
            case "enable_writing_assistant_icon":
                return KeyboardSettings.getInstance().isWritingAssistantIconOn();
            case "auto_replace":
                return KeyboardSettings.getInstance().isAutoReplaceOn();
            case "gesture_input_enabled":
                return KeyboardSettings.getInstance().isGestureInputEnabled();
            case "spell_check_enabled":
                return KeyboardSettings.getInstance().isSpellCheckEnabled();
            case "single_tap_poornaviram":
                return KeyboardSettings.getInstance().isSinglePoornaViram();
            case "number_row":
                return KeyboardSettings.getInstance().isNumberRowOn();
            case "show_cricket_score_banner":
                return KeyboardSettings.getInstance().isCricketScoreBannerOn();
            case "key_border":
                return KeyboardSettings.getInstance().isKeyBorderOn();
            case "sound":
                return KeyboardSettings.getInstance().isSoundOn();
            case "enable_inplace_transliteration":
                return KeyboardSettings.getInstance().isInplaceTransliterationOn();
            case "show_whatsapp_status_saver":
                return KeyboardSettings.getInstance().isWhatsappStatusSaverOn();
            case "vibrate":
                return KeyboardSettings.getInstance().isVibrateOn();
            case "pref_key_use_double_space_period":
                return KeyboardSettings.getInstance().isDoubleSpacePeriodOn();
            case "popup_on":
                return KeyboardSettings.getInstance().isPopupOn();
            case "sticker_suggestions":
                return KeyboardSettings.getInstance().isStickerSuggestionsOn();
            case "high_contrast_mode":
                return KeyboardSettings.getInstance().isHighContrastMode();
            case "insert_space":
                return KeyboardSettings.getInstance().isInsertSpaceOn();
            case "next_word_suggestions":
                return KeyboardSettings.getInstance().isNextWordSuggestionsOn();
            case "pref_native_number_primary":
                return KeyboardSettings.getInstance().isNativeNumberPrimary();
            case "auto_cap":
                return KeyboardSettings.getInstance().isAutoCapOn();
            case "revert_word":
                return KeyboardSettings.getInstance().isRevertWordOn();
            case "emoji_row":
                return KeyboardSettings.getInstance().isEmojiRowOn();
            case "smart_prediction":
                return KeyboardSettings.getInstance().isSmartPredictionOn();
            case "pref_space_track_pad":
                return KeyboardSettings.getInstance().isSpaceTrackPadOn();
            // An unknown key throws rather than returning false, so a misspelled key shows up at
            // once instead of reading as a setting that is off.
            default:
                throw new IllegalArgumentException("Unknown key: " + key);
        }
    }

    /**
     * Reads the stored value for the same five keys that getIntSetting has defaults for; some
     * getter names differ from the key, such as keyboard_size_multiplier reading
     * getKeyboardSizeLevel.
     */
    public int getIntSettingValue(String key) {
        switch (key) {
            case "sound_level":
                return KeyboardSettings.getInstance().getKeyboardSoundLevel();
            case "vibrate_level":
                return KeyboardSettings.getInstance().getVibrateLevel();
            case "keyboard_bottom_padding":
                return KeyboardSettings.getInstance().getKeyboardBottomPadding();
            case "keyboard_size_multiplier":
                return KeyboardSettings.getInstance().getKeyboardSizeLevel();
            case "longpress_timeout":
                return KeyboardSettings.getInstance().getLongpressTimeout();
            default:
                throw new IllegalArgumentException("Unknown key: " + key);
        }
    }

    /**
     * Writes one boolean setting by key; the value is passed straight to the matching
     * KeyboardSettings setter.
     */
    public void setBooleanSetting(String key, boolean value) {
        // The event is logged before the switch, so an unknown key still records an event with
        // that key before the exception is thrown; the value is sent as the text true or false.
        EventLogger.logFirebaseEvent(AnalyticsEvent.SETTINGS_CHANGED, "key", key, "value", String.valueOf(value));
        switch (key) {
            case "long_press_for_symbols":
                // Each case returns right after its write, so control never reaches the throwing
                // default.
                KeyboardSettings.getInstance().setLongPressForSymbols(value);
                return;
            case "pref_delete_swipe":
                KeyboardSettings.getInstance().setBackspaceSwipe(value);
                return;
            case "show_chooser_menu_on_language_toggle":
                KeyboardSettings.getInstance().setChooserMenuOnLanguageToggle(value);
                return;
            case "enable_writing_assistant_icon":
                KeyboardSettings.getInstance().setWritingAssistantIcon(value);
                return;
            case "auto_replace":
                KeyboardSettings.getInstance().setAutoReplace(value);
                return;
            case "gesture_input_enabled":
                KeyboardSettings.getInstance().setGestureInput(value);
                return;
            case "spell_check_enabled":
                KeyboardSettings.getInstance().setSpellCheck(value);
                return;
            case "single_tap_poornaviram":
                KeyboardSettings.getInstance().setSinglePoornaViram(value);
                return;
            case "number_row":
                KeyboardSettings.getInstance().setNumberRow(value);
                return;
            case "show_cricket_score_banner":
                // This key reads through isCricketScoreBannerOn but writes through
                // setShowCricketScoreBanner, so renaming it means changing both switch cases
                // together.
                KeyboardSettings.getInstance().setShowCricketScoreBanner(value);
                return;
            case "key_border":
                KeyboardSettings.getInstance().setKeyBorder(value);
                return;
            case "sound":
                KeyboardSettings.getInstance().setSound(value);
                return;
            case "enable_inplace_transliteration":
                KeyboardSettings.getInstance().setInplaceTransliteration(value);
                return;
            case "show_whatsapp_status_saver":
                KeyboardSettings.getInstance().setShowWhatsappStatusSaver(value);
                return;
            case "vibrate":
                KeyboardSettings.getInstance().setVibrate(value);
                return;
            case "pref_key_use_double_space_period":
                KeyboardSettings.getInstance().setDoubleSpacePeriod(value);
                return;
            case "popup_on":
                KeyboardSettings.getInstance().setPopupOn(value);
                return;
            case "sticker_suggestions":
                KeyboardSettings.getInstance().setStickerSuggestions(value);
                return;
            case "high_contrast_mode":
                KeyboardSettings.getInstance().setHighContrastMode(value);
                return;
            case "insert_space":
                KeyboardSettings.getInstance().setInsertSpace(value);
                return;
            case "next_word_suggestions":
                KeyboardSettings.getInstance().setNextWordSuggestions(value);
                return;
            case "pref_native_number_primary":
                KeyboardSettings.getInstance().setNativeNumberPrimary(value);
                return;
            case "auto_cap":
                KeyboardSettings.getInstance().setAutoCap(value);
                return;
            case "revert_word":
                KeyboardSettings.getInstance().setRevertWord(value);
                return;
            case "emoji_row":
                KeyboardSettings.getInstance().setEmojiRow(value);
                return;
            case "smart_prediction":
                KeyboardSettings.getInstance().setSmartPrediction(value);
                return;
            case "pref_space_track_pad":
                KeyboardSettings.getInstance().setSpaceTrackPad(value);
                return;
            default:
                throw new IllegalArgumentException("Unknown key: " + key);
        }
    }

    /**
     * No range check is done here, so a value such as -1 reaches the setter unchanged.
     */
    public void setIntSetting(String key, int value) {
        // Logs first, like the boolean setter; the int is sent as its decimal text, so a value of
        // 75 is sent as the string 75.
        EventLogger.logFirebaseEvent(AnalyticsEvent.SETTINGS_CHANGED, "key", key, "value", String.valueOf(value));
        switch (key) {
            case "sound_level":
                // sound_level is written through setSoundLevel, while getIntSettingValue reads it
                // through getKeyboardSoundLevel.
                KeyboardSettings.getInstance().setSoundLevel(value);
                return;
            case "handwriting_speed":
                // handwriting_speed can be written here, but getIntSetting and getIntSettingValue
                // both throw for it.
                KeyboardSettings.getInstance().setHandwritingSpeed(value);
                return;
            case "vibrate_level":
                KeyboardSettings.getInstance().setVibrateLevel(value);
                return;
            case "keyboard_bottom_padding":
                KeyboardSettings.getInstance().setKeyboardBottomPadding(value);
                return;
            case "keyboard_size_multiplier":
                KeyboardSettings.getInstance().setKeyboardSizeLevel(value);
                return;
            case "longpress_timeout":
                KeyboardSettings.getInstance().setLongpressTimeout(value);
                return;
            default:
                // Unknown keys throw after the event has already been logged, so analytics can
                // show keys that were never stored.
                throw new IllegalArgumentException("Unknown key: " + key);
        }
    }
}
