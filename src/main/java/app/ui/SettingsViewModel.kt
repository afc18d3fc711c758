/*
 * Decides which keyboard settings and categories are shown, reads and writes setting values, and
 * publishes each write as a SettingChangeEvent. Visibility combines feature flags, remote config,
 * sticker config and device support, and any name it does not list is visible. Writes go to the
 * SettingsLibrary storage, accept only Boolean and Int values, and emit an event only after the
 * store call returns.
 */
package app.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.toggles.FeatureToggles
import app.feature.FeatureFlags
import app.flags.RemoteConfig
import app.keyboard.ImeService
import app.settings2.SettingsAccessor
import app.res.R
import app.stickers.config.StickerConfigRepository
import settingslib.SettingsLibrary

class SettingsViewModel(private var app: Application) :
    AndroidViewModel(app) {
    /**
     * Kept private and mutable; observers get it read-only through updatesLiveData.
     */
    private val updates = MutableLiveData<SettingChangeEvent>()
    /**
     * Resolved once when the view model is built and reused by every read and write below.
     */
    private val settingsStore = SettingsLibrary.getConfig().storage

    /**
     * Several names are hard-wired hidden, and revert_word shows only where ImeService reports the
     * device as unsupported.
     */
    fun isSettingVisible(settingName: String): Boolean {
        when (settingName) {
            "smart_prediction" -> return FeatureFlags.getOrCreate()
                .isSmartPredictionOn()
            "show_cricket_score_banner" -> return false
            "spell_check_enabled" -> return false
            "single_tap_poornaviram" -> return false
            "enable_inplace_transliteration" -> return FeatureFlags.getOrCreate()
                .isInplaceTransliterationEnabled()
            "sticker_suggestions" -> return StickerConfigRepository.isEnabled()
            "show_chooser_menu_on_language_toggle" -> return false
            "next_word_suggestions" -> if (!FeatureFlags.getOrCreate()
                    .isPredictionEnabled() && !(RemoteConfig.getEnumValue(
                    "english_dict_option",
                    Long::class,
                    FeatureToggles.Toggle.entries
                ) as FeatureToggles.Toggle).shouldShowNextWordSetting()
            ) {
                // Hidden only when prediction is off and the remote toggle also says not to show
                // it; if prediction is on, nothing returns here and the name falls through to
                // true.
                return false
            }
            "pref_native_number_primary" -> return false
            "show_whatsapp_status_saver" -> return RemoteConfig.getBoolean(
                "enable_whatsapp_status_saver"
            )
            "revert_word" -> return !ImeService.isSupportedDevice()
            "saved_words" -> return false
        }
        // Reached by unlisted names and by next_word_suggestions when it is not hidden.
        return true
    }

    val updatesLiveData: LiveData<SettingChangeEvent>
        get() = updates

    fun setSetting(settingName: String, newValue: Any) {
        // The type is checked at runtime, so a Long or String throws before anything is stored or
        // emitted.
        when (newValue) {
            is Boolean -> settingsStore.setBooleanSetting(settingName, newValue)
            is Int -> settingsStore.setIntSetting(settingName, newValue)
            else -> throw IllegalArgumentException("Unsupported setting type")
        }

        // Setting value directly means this must run on the main thread, as LiveData requires.
        updates.value = SettingChangeEvent(settingName, newValue)
    }

    fun getIntSetting(settingName: String): Int {
        // Reads from the SettingsLibrary storage, while readIntSetting reads through
        // SettingsAccessor with the application.
        return settingsStore.getIntSettingValue(settingName)
    }

    fun readIntSetting(settingName: String): Int {
        return SettingsAccessor.getIntSetting(app, settingName)
    }

    fun isSettingEnabled(settingName: String): Boolean {
        return settingsStore.getBooleanSetting(settingName)
    }

    fun isCategoryVisible(categoryName: String): Boolean {
        // The category is matched by its localized display string, not by a key.
        if (categoryName == app.getString(R.string.category_stickers)) {
            return StickerConfigRepository.isEnabled()
        }
        return true
    }

    companion object {
        /**
         * Includes keys that isSettingVisible always hides, such as spell_check_enabled and
         * saved_words.
         */
        val settingKeys: Set<String> = setOf(
            "vibrate",
            "insert_space",
            "auto_replace",
            "show_chooser_menu_on_language_toggle",
            "revert_word",
            "smart_prediction",
            "next_word_suggestions",
            "sound",
            "key_border",
            "number_row",
            "long_press_for_symbols",
            "sticker_suggestions",
            "popup_on",
            "emoji_row",
            "pref_key_use_double_space_period",
            "single_tap_poornaviram",
            "gesture_input_enabled",
            "spell_check_enabled",
            "pref_space_track_pad",
            "pref_delete_swipe",
            "pref_native_number_primary",
            "auto_cap",
            "enable_inplace_transliteration",
            "show_cricket_score_banner",
            "vibrate_level",
            "sound_level",
            "keyboard_size_multiplier",
            "keyboard_size",
            "longpress_timeout",
            "keyboard_bottom_padding",
            "default_input_layout",
            "native_layout_type",
            "voice_mode",
            "english_voice_mode",
            "theme_selected",
            "high_contrast_theme",
            "manglish_mode",
            "auto_enable_manglish_on_next_open",
            "show_whatsapp_status_saver",
            "handwriting_speed",
            "enable_writing_assistant_icon"
        )
    }
}
