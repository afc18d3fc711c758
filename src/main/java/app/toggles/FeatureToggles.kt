package app.toggles

import app.flags.ValueProvider

/**
 * Remote-config choices read through RemoteConfig.getEnumValue.
 */
object FeatureToggles {
    /** The "english_dict_option" choice of English dictionary. */
    enum class Toggle(private val configValue: Long) : ValueProvider<Long> {
        PROD(0L);

        override fun getValue(): Long = configValue

        /** The production dictionary offers next-word suggestions, so their setting is shown. */
        fun shouldShowNextWordSetting(): Boolean = this == PROD

        /** Whether this dictionary choice can predict the next word. */
        fun supportsNextWord(): Boolean = this == PROD
    }

    /** The dictionary build the main dictionary resources come from. */
    @JvmField
    var environment: Toggle = Toggle.PROD

    /** The "english_dict_option" choice, as read by init() (PROD until then). */
    @JvmStatic
    var nextWordToggle: Toggle = Toggle.PROD
        private set

    /** Reads the remote choices; called when the keyboard service starts. */
    @JvmStatic
    fun init() {
        nextWordToggle = app.flags.RemoteConfig.getEnumValue("english_dict_option", Long::class, Toggle.entries)
    }

    /** English suggestions come from the English language model when "enable_english_lm" is on. */
    @JvmStatic
    fun isEnglishSuggestionsEnabled(): Boolean = app.flags.RemoteConfig.getBoolean("enable_english_lm")

    /** The spell-correction ("mlen") dictionary is not shipped with this build's resources. */
    @JvmStatic
    fun isMedcDictionaryEnabled(): Boolean = false

    /** A loaded main dictionary is kept when the group is rebuilt for the same locale. */
    @JvmStatic
    fun alwaysReloadMainDictionary(): Boolean = false
}
