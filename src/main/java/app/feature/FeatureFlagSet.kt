package app.feature

/**
 * The keyboard features that can be switched on or off for this build and install.
 */
interface FeatureFlagSet {
    fun isHandwritingEnabled(): Boolean

    /**
     * Spell correction and smart prediction default to this, so turning it off turns both off
     * unless an implementation overrides them.
     */
    fun isPredictionEnabled(): Boolean

    /** Native input needs the native layout to be ready. */
    fun isNativeInputOn(): Boolean = isNativeLayoutReady()

    /**
     * The base of isNativeInputOn and isNativeOnlyMode by default; its value changes both.
     */
    fun isNativeLayoutReady(): Boolean

    fun isNewKeyboardEnabled(): Boolean

    fun isGlideTypingEnabled(): Boolean

    /**
     * isNativeOnlyMode is true only when this is off and the native layout is ready.
     */
    fun isTransliterationFlagOn(): Boolean

    fun isInplaceTransliterationEnabled(): Boolean

    fun isLegacyEngineEnabled(): Boolean

    /** Whether the typing settings show the alternate title of switch nine. */
    fun useAlternateTitle(): Boolean

    /** Whether switch two asks for confirmation before it is turned on. */
    fun confirmOnEnable(): Boolean

    /** Spelling correction of typed words rides on word prediction. */
    fun isSpellCorrectionOn(): Boolean = isPredictionEnabled()

    /** The smart (context) predictor rides on word prediction. */
    fun isSmartPredictionOn(): Boolean = isPredictionEnabled()

    /** Fixed custom replacements are always offered. */
    fun isCustomOverrideOn(): Boolean = true

    /** Native layout typing without Latin transliteration. */
    fun isNativeOnlyMode(): Boolean = isNativeLayoutReady() && !isTransliterationFlagOn()
}
