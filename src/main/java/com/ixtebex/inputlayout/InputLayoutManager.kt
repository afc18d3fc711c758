/*
 * Keeps the active InputLayout and the transliteration flag in process-wide state, and moves
 * between input modes when the language key, the ABC key, the chooser dialog, the unified menu,
 * the home selector or smart language selection asks for it. Each switch path changes the
 * in-memory fields through setCurrentLayout and setTransliterationEnabled, which also notify
 * HomePageViewModel. Most paths also persist the choice in KeyboardSettings, then call
 * refreshKeyboard to reload keys and settle composing text on the ImeService. The navigation
 * variant read from remote config decides whether the language key toggles directly or opens a
 * chooser. Smart language selection stashes the layout and mode in savedLayout and
 * savedSuggestions, and onInputViewStarted clears them unless the view is restarting.
 */
package com.ixtebex.inputlayout

import android.content.Context
import app.flags.RemoteConfig
import app.flags.ValueProvider
import app.home.HomePageViewModel
import app.keyboard.ImeService
import app.keyboard.analytics.KeyboardSession
import app.keyboard.analytics.RawAnalytics
import app.keyboard.chooser.InputLayoutChooserController
import app.keyboard.state.InputEventFlags
import app.keyboard3.InputSwitchReason.InputSwitchTrigger
import app.res.StringRes
import app.settings.KeyboardSettings
import app.analytics2.EventLogger
import analytics.AnalyticsEvent
import com.ixtebex.topview.unifiedmenu.UnifiedMenuViewModel
import inputlayout.picker.InputMode

/**
 * Holds the active [InputLayout], orchestrates input layout switching, and
 * owns/manages global layout state.
 */
object InputLayoutManager
{
    // Each entry carries the Long value that identifies it among the remote-config options, plus
    // two flags that change how the language key behaves.
    enum class NavigationVariant(
        private val removeConfigValue: Long,
        private val isToggleInAllLayoutVariant: Boolean,
        private val isChooserMenuVariant: Boolean = false
    ): ValueProvider<Long>
    {
        PROD(removeConfigValue = 0L, isToggleInAllLayoutVariant = false),
        /**
         * Config value 4 selects this entry, and it sets both flags. With it, a language-key tap
         * or long press opens the chooser, and shouldToggleInAllLayouts reports true.
         */
        CHOOSER_ON_LANGUAGE_TOGGLE(removeConfigValue = 4L, isToggleInAllLayoutVariant = true, isChooserMenuVariant = true);

        companion object
        {
            private const val LANGUAGE_TOGGLE_ICON_STYLE_PROD = 0
            private const val LANGUAGE_TOGGLE_ICON_STYLE_NEW_ICON_AND_ABCD = 1
            private const val LANGUAGE_TOGGLE_ICON_STYLE_NEW_ICON_ON_OFF = 2
        }

        /**
         * Both entries currently map to the prod style 0. Because the when covers the enum
         * exhaustively, adding an entry requires adding a branch here.
         */
        fun getLanguageToggleIconStyle(): Int
        {
            return when(this)
            {
                PROD -> LANGUAGE_TOGGLE_ICON_STYLE_PROD
                CHOOSER_ON_LANGUAGE_TOGGLE -> LANGUAGE_TOGGLE_ICON_STYLE_PROD
            }
        }

        fun getOptionDescription(): String = name
        override fun getValue(): Long = removeConfigValue
        fun isToggleInAllLayoutVariant(): Boolean = isToggleInAllLayoutVariant
        fun isChooserMenuVariant(): Boolean = isChooserMenuVariant
    }

    // Initialised from the persisted default when the object is first used. All later writes go
    // through setCurrentLayout, so HomePageViewModel is told about each change.
    private var currentLayout: InputLayout = KeyboardSettings.getInstance().getDefaultInputLayout()
    @JvmStatic
    fun getCurrentLayout(): InputLayout = currentLayout
    // Loaded once at initialisation and reloaded in onInputViewStarted, so a config change takes
    // effect the next time the input view starts.
    var navigationVariant: NavigationVariant = loadNavigationVariant()
        private set

    /**
     * For native languages: whether we're currently in English or native mode.
     * True = useTransliteration (English-to-native).
     */
    private var transliterationEnabled: Boolean = KeyboardSettings.getInstance().isManglishMode()

    // Saved state for smart language selection mode
    /** layout active before [beginSmartLanguageSelection] is called */
    private var savedLayout: InputLayout? = null
    /** native/transliteration mode state before [beginSmartLanguageSelection] is called */
    private var savedSuggestions: Boolean? = null

    // The flag counts only in LATIN. It is kept while another layout is active, so returning to
    // LATIN brings back the earlier English or transliteration choice.
    @JvmStatic
    fun isTransliterationActive(): Boolean { return (currentLayout == InputLayout.LATIN && transliterationEnabled) }
    @JvmStatic
    fun isNativeLayoutActive(): Boolean { return currentLayout == InputLayout.NATIVE_LAYOUT }
    // HANDWRITING and NATIVE_LAYOUT always count as native. LATIN counts only with transliteration
    // on, so LATIN with the flag off is the single case where isLatinOnlyMode returns true.
    @JvmStatic
    fun isNativeOrTransliterationMode(): Boolean
    {
        return when(currentLayout)
        {
            InputLayout.LATIN -> isTransliterationActive()
            InputLayout.HANDWRITING -> true
            InputLayout.NATIVE_LAYOUT -> true
        }
    }

    @JvmStatic
    fun shouldToggleInAllLayouts() = navigationVariant.isToggleInAllLayoutVariant()

    @JvmStatic
    fun isLatinOnlyMode(): Boolean = !isNativeOrTransliterationMode()

    // All entries are offered as ValueProvider<Long> options, so each one is identified by its
    // config value, 0 or 4.
    private fun loadNavigationVariant(): NavigationVariant
    {
        return RemoteConfig.getEnumValue(
            key = "input_layout_navigation_v2",
            type = Long::class,
            options = NavigationVariant.entries
        )
    }

    @JvmStatic
    fun getLanguageToggleIconStyle(): Int = navigationVariant.getLanguageToggleIconStyle()
    @JvmStatic
    fun getNativeLayoutValue(): Int = KeyboardSettings.getInstance().getNativeLayoutType().value.toInt()

    // Every layout change must pass through here so HomePageViewModel re-selects its default
    // layout after the assignment.
    private fun setCurrentLayout(layout: InputLayout)
    {
        currentLayout = layout
        HomePageViewModel.selectDefaultLayout()
    }

    private fun setTransliterationEnabled(value: Boolean)
    {
        transliterationEnabled = value
        HomePageViewModel.selectDefaultLayout()
    }

    @JvmStatic
    fun toggleLanguage(deshSoftKeyboard: ImeService, inputLayoutChooserMenuController: InputLayoutChooserController)
    {
        // Snapshot taken before any change; refreshKeyboard receives it as layoutBeforeSwitch.
        val currentLayout = currentLayout
        // Marked before the chooser check, so opening the chooser also counts as discovering the
        // switch.
        KeyboardSettings.getInstance().markLanguageSwitchDiscovered()

        // In chooser mode, open the chooser instead of toggling directly.
        if (navigationVariant.isChooserMenuVariant())
        {
            inputLayoutChooserMenuController.show()
            return
        }

        // Handwriting and native layouts return here with no change to state, settings or
        // analytics.
        if (currentLayout != InputLayout.LATIN) return // only perform language toggle logic in LATIN layout

        // In LATIN, isTransliterationActive equals the raw flag, so the new value is its inverse.
        // For example, a flag of false becomes true and the preference is logged as "native".
        val wasTransliterationEnabled = isTransliterationActive()
        val isTransliterationEnabled = !wasTransliterationEnabled

        // The in-memory flag and the persisted manglish mode are updated together, because
        // restoreLayoutState later rebuilds the flag from the persisted value.
        setTransliterationEnabled(isTransliterationEnabled)
        KeyboardSettings.getInstance().setManglishMode(isTransliterationEnabled)

        EventLogger.setPreference("language", if (!wasTransliterationEnabled) "native" else "english")
        EventLogger.logEventWithCategoryAndVariant(
            AnalyticsEvent.LANGUAGE_CHANGE,
            if (wasTransliterationEnabled) "Malayalam" else "English",
            null
        )
        EventLogger.logFirebaseEvent(AnalyticsEvent.LANGUAGE_TOGGLE, "mode", if (!wasTransliterationEnabled) "native" else "english")

        when(currentLayout)
        {
            InputLayout.LATIN ->
            {
                RawAnalytics.onSessionEvent(KeyboardSession.LatinLanguageToggle(isTransliterationEnabled))
            }
            InputLayout.HANDWRITING ->
            {
                EventLogger.logEventWithCategoryAndVariant(
                    AnalyticsEvent.LANGUAGE_CHANGE_HANDWRITING,
                    if (wasTransliterationEnabled) "Native" else "English",
                    null
                )
                EventLogger.logFirebaseEvent(AnalyticsEvent.LANGUAGE_TOGGLE_HANDWRITING, "mode", if (!wasTransliterationEnabled) "native" else "english")
                RawAnalytics.onSessionEvent(KeyboardSession.HandwritingLanguageToggle(isTransliterationEnabled))
            }
            InputLayout.NATIVE_LAYOUT ->
            {
                EventLogger.logEventWithCategoryAndVariant(
                    AnalyticsEvent.LANGUAGE_CHANGE_NATIVE_LAYOUT,
                    if (wasTransliterationEnabled) "Native" else "English",
                    null
                )
                EventLogger.logFirebaseEvent(AnalyticsEvent.LANGUAGE_TOGGLE_NATIVE_LAYOUT, "mode", if (!wasTransliterationEnabled) "native" else "english")
                RawAnalytics.onSessionEvent(KeyboardSession.NativeLayoutLanguageToggle(isTransliterationEnabled))
            }
        }

        // The MA_KEY trigger tells the tutorial manager, inside refreshKeyboard, that the switch
        // came from the language key.
        refreshKeyboard(deshSoftKeyboard, InputSwitchTrigger.MA_KEY, currentLayout)
    }

    // With key code -32, the previous Latin mode is restored from the kept flag: a flag of true
    // gives TRANSLITERATION and false gives ENGLISH.
    @JvmStatic
    fun handleAbcKey(deshSoftKeyboard: ImeService, keyCode: Int)
    {
        // key code -32 switches to the Latin layout, any other code to the native layout
        val imgMode = when(keyCode)
        {
            -32 -> if (transliterationEnabled) InputMode.TRANSLITERATION else InputMode.ENGLISH
            else -> InputMode.NATIVE_LAYOUT
        }
        // Routing through switchInputMethod means the chosen layout is persisted as well as
        // applied.
        switchInputMethod(imgMode, deshSoftKeyboard, InputSwitchTrigger.GOTO_ABC_BUTTON)
    }

    // In the chooser variant this only shows the chooser. Otherwise it logs the press, sets the
    // unified menu to the input layout selector, closes the language selector and sends a key code
    // to the service.
    @JvmStatic
    fun onLanguageKeyLongPress(deshSoftKeyboard: ImeService)
    {
        if (navigationVariant.isChooserMenuVariant())
        {
            deshSoftKeyboard.inputLayoutChooser.show()
            return
        }

        EventLogger.logSimpleEvent(AnalyticsEvent.LANGUAGE_KEY_LONG_PRESS_INPUT_LAYOUT)
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent(AnalyticsEvent.LANGUAGE_KEY_LONG_PRESS_INPUT_LAYOUT.eventName))
        KeyboardSettings.getInstance().notifyViewChanged(0, deshSoftKeyboard.getMainView())
        deshSoftKeyboard.unifiedMenu.state = UnifiedMenuViewModel.UnifiedMenuMode.INPUT_LAYOUT_SELECTOR
        deshSoftKeyboard.closeLanguageSelector()
        KeyboardSettings.getInstance().setLongPressVelriNor(false)
        deshSoftKeyboard.onCodeInput(-200, -1, -1, false)
    }

    @JvmStatic
    fun getLanguageToggleLabel(context: Context): String
    {
        // The label depends only on isLatinOnlyMode. For example, HANDWRITING, or LATIN with
        // transliteration on, both get the native label.
        return if (isLatinOnlyMode())
        {
            context.getString(StringRes.latinOnlyToggleLabel)
        }
        else
        {
            context.getString(StringRes.nativeToggleLabel)
        }
    }

    @JvmStatic
    fun switchFromChooserDialog(deshSoftKeyboard: ImeService, mode: InputMode)
    {
        switchInputMethod(mode, deshSoftKeyboard, InputSwitchTrigger.KEYBOARD_CHOOSER_DIALOG)
    }

    @JvmStatic
    fun switchFromUnifiedMenu(deshSoftKeyboard: ImeService, inputMethod: InputMode)
    {
        // The native layout type is stored here and again inside switchInputMethod, with the same
        // value.
        KeyboardSettings.getInstance().setNativeLayoutType(inputMethod.nativeLayoutType)
        switchInputMethod(inputMethod, deshSoftKeyboard, InputSwitchTrigger.UNIFIED_MENU)
    }

    // No ImeService is passed, so refreshKeyboard returns at once and only the state and settings
    // change.
    @JvmStatic
    fun switchFromHomeSelector(mode: InputMode)
    {
        switchInputMethod(mode, null, InputSwitchTrigger.HOME_INPUT_LAYOUT_SELECTOR)
    }

    // ENGLISH and TRANSLITERATION both map to LATIN and differ only in the flag. Both native modes
    // map to NATIVE_LAYOUT and differ through the stored nativeLayoutType, which rowCount reads.
    private fun switchInputMethod(inputMethod: InputMode, imeService: ImeService?, triggerMode: InputSwitchTrigger)
    {
        val isTransliteration = inputMethod == InputMode.TRANSLITERATION
        val currentLayout = currentLayout
        val nextInputLayout = when(inputMethod)
        {
            InputMode.ENGLISH -> InputLayout.LATIN
            InputMode.TRANSLITERATION -> InputLayout.LATIN
            InputMode.HANDWRITING -> InputLayout.HANDWRITING
            InputMode.NATIVE_LAYOUT -> InputLayout.NATIVE_LAYOUT
            InputMode.NATIVE_LAYOUT_ALT_1 -> InputLayout.NATIVE_LAYOUT
        }

        // The flag changes only when the target is LATIN. Switching to handwriting therefore
        // leaves the earlier transliteration choice in place for a later return to LATIN.
        if (nextInputLayout == InputLayout.LATIN)
        {
            setTransliterationEnabled(isTransliteration)
            KeyboardSettings.getInstance().setManglishMode(isTransliteration)
        }
        // Stored for every mode, including the Latin ones.
        KeyboardSettings.getInstance().setNativeLayoutType(inputMethod.nativeLayoutType)


        // Persisted as the default so that restoreLayoutState and the next initialisation start
        // from this layout.
        KeyboardSettings.getInstance().setDefaultInputLayout(nextInputLayout)
        setCurrentLayout(nextInputLayout)
        refreshKeyboard(imeService, triggerMode, currentLayout)
    }

    // A restart keeps any saved smart-selection state; a fresh start discards it.
    @JvmStatic
    fun onInputViewStarted(restarting: Boolean)
    {
        if (!restarting)
        {
            savedLayout = null
            savedSuggestions = null
        }
        navigationVariant = loadNavigationVariant()
    }

    /**
     * When [imeRestarting] is set, saves the current language state and switches to
     * English-only mode for smart language selection; otherwise restores the saved state.
     */
    @JvmStatic
    fun beginSmartLanguageSelection(deshSoftKeyboard: ImeService, imeRestarting: Boolean)
    {
        val currentLayout = currentLayout
        if (imeRestarting)
        {
            savedLayout = currentLayout
            // This records native-or-transliteration mode rather than the raw flag, so saving from
            // HANDWRITING or NATIVE_LAYOUT stores true.
            savedSuggestions = isNativeOrTransliterationMode()

            setCurrentLayout(InputLayout.LATIN)
            setTransliterationEnabled(false)
        }
        else
        {
            // With nothing saved, this falls back to getDefault: NATIVE_LAYOUT when the helper
            // reports Russian, LATIN otherwise.
            setCurrentLayout(savedLayout ?: InputLayout.getDefault())
            if (this.currentLayout == InputLayout.LATIN)
            {
                // The flag is restored only when the result is LATIN, and a null saved value
                // defaults to transliteration on.
                setTransliterationEnabled(savedSuggestions ?: true)
            }
            savedLayout = null
            // Set to false rather than null, so a later restore without a fresh save turns
            // transliteration off in LATIN.
            savedSuggestions = false
        }
        refreshKeyboard(deshSoftKeyboard, InputSwitchTrigger.SMART_LANGUAGE_SELECTION, currentLayout)
    }

    /**
     * Either restores the user's preferred layout with transliteration on, or saves the
     * current layout and switches to English-only mode.
     */
    @JvmStatic
    fun endSmartLanguageSelection(deshSoftKeyboard: ImeService, imeRestarting: Boolean)
    {
        val currentLayout = currentLayout
        // On restart this ignores the saved state and returns to the persisted default layout with
        // transliteration on.
        if (imeRestarting)
        {
            setCurrentLayout(KeyboardSettings.getInstance().getDefaultInputLayout())
            setTransliterationEnabled(true)
            savedLayout = null
            savedSuggestions = false
        }
        else
        {
            // Only the layout is saved here; savedSuggestions keeps whatever value it had.
            savedLayout = currentLayout
            setCurrentLayout(InputLayout.LATIN)
            setTransliterationEnabled(false)
        }
        refreshKeyboard(deshSoftKeyboard, InputSwitchTrigger.SMART_LANGUAGE_SELECTION, currentLayout)
    }

    // Returns early with a null service. Otherwise it reloads the keyboard first, so the later
    // state updates work on the new layout.
    private fun refreshKeyboard(imeService: ImeService?, triggerMode: InputSwitchTrigger, layoutBeforeSwitch: InputLayout)
    {
        imeService ?: return

        imeService.loadKeyboard()
        // Composing state is reset unless both the old and new layouts are LATIN. A
        // transliteration toggle within LATIN therefore keeps the composing word, which the next
        // step commits if the mode is now Latin-only.
        if ((layoutBeforeSwitch != InputLayout.LATIN) || (currentLayout != InputLayout.LATIN))
        {
            imeService.inputState.resetComposingState()
        }
        imeService.inputState.updateState()

        if (isLatinOnlyMode() && imeService.inputState.wordComposer.hasComposingText())
        {
            imeService.inputState.commitComposingText()
        }

        imeService.topView.notifyStateChanged()
        // Only the smart-selection trigger is reported as that source; every other trigger is
        // reported as a user language toggle.
        imeService.triggerSuggestionUpdate(
            if (triggerMode == InputSwitchTrigger.SMART_LANGUAGE_SELECTION) InputEventFlags.InputSource.SMART_LANGUAGE_SELECTION
            else InputEventFlags.InputSource.USER_LANGUAGE_TOGGLE
        )
        imeService.tutorialManager.onInputLayoutSwitched(triggerMode == InputSwitchTrigger.MA_KEY)
        // The suggestion cache is cleared last, after the suggestion update has been triggered.
        imeService.clearSuggestionCache()
    }

    /** The field flags [restoreLayoutState] reads. */
    data class LayoutRestoreState(
        val isHandwriting: Boolean = false,
        val isNativeLayout: Boolean = false,
        val isSuggestionsOnly: Boolean = false,
        val isCorrectionsOn: Boolean = false,
        val isLatinOnly: Boolean = false,
    )

    // Does nothing while translation is active. A null state behaves like all flags false. It
    // first reloads both persisted values, then the flags may override them.
    @JvmStatic
    fun restoreLayoutState(state: LayoutRestoreState?, translationActive: Boolean)
    {
        if (translationActive) return

        val isHandwriting = state?.isHandwriting == true
        val isNativeLayout = state?.isNativeLayout == true
        val isSuggestionsOnly = state?.isSuggestionsOnly == true
        val isCorrectionsOn = state?.isCorrectionsOn == true
        val isLatinOnly = state?.isLatinOnly == true

        setTransliterationEnabled(KeyboardSettings.getInstance().isManglishMode())
        setCurrentLayout(KeyboardSettings.getInstance().getDefaultInputLayout())

        /**
         * A handwriting state keeps the persisted layout and flag untouched.
         */
        if (!isHandwriting)
        {
            // A Latin-only state forces plain English.
            if (isLatinOnly)
            {
                setCurrentLayout(InputLayout.LATIN)
                setTransliterationEnabled(false)
                return
            }

            // The remaining rules apply only when the default is LATIN, that is, when the helper
            // does not report Russian. Corrections take priority, then suggestions-only, then
            // native layout.
            if(InputLayout.getDefault() == InputLayout.LATIN)
            {
                if (isCorrectionsOn)
                {
                    setCurrentLayout(InputLayout.getDefault())
                    setTransliterationEnabled(false)
                    return
                }
                else if (isSuggestionsOnly)
                {
                    // hasSuggestions is false only for NATIVE_LAYOUT with prediction disabled. In
                    // that case the layout drops to LATIN with transliteration on.
                    if (!currentLayout.hasSuggestions())
                    {
                        setCurrentLayout(InputLayout.getDefault())
                        setTransliterationEnabled(true)
                        return
                    }
                }
                else if (isNativeLayout)
                {
                    if (InputLayout.getDefault() == InputLayout.LATIN)
                    {
                        setCurrentLayout(InputLayout.LATIN)
                        setTransliterationEnabled(false)
                        return
                    }
                }
            }
        }
    }
}
