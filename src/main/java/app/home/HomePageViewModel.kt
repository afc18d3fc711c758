/*
 * Backs a home page that previews the keyboard: it offers a list of input layouts, tracks which
 * one is selected, and supplies the theme and settings the preview is drawn with. The selection is
 * stored in a companion LiveData filled by selectDefaultLayout, then merged with the voice
 * screen's listening flag, so voice typing shows as selected while that screen listens.
 * refreshThemeState runs at construction and can run again later; it copies KeyboardSettings into
 * themeKey and keyboardModifiers and empties the keyboard cache when the theme key changes. A
 * companion pendingAction, shared by every instance, records a follow-up that selectItem sets and
 * the companion functions read or clear.
 */
package app.home

import app.res.StringRes

import inputlayout.picker.InputMode

import app.theme2.Theme

import app.settings.KeyboardSettings

import android.app.Application
import android.content.Context

import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData

import app.voice.input.VoiceInputScreen

import java.util.Locale

import kotlinx.coroutines.flow.combine



import talrerel.TalreRel

import keyboard.cache.KeyboardCache

import app.suggestions2.SuggestedWords.SuggestedWord

import candidates.CandidateLayout

import com.ixtebex.inputlayout.InputLayout
import com.ixtebex.inputlayout.InputLayoutManager

import com.ixtebex.suggestions.englishsuggestions.dict.EmptyDictionary

import com.ixtebex.topview.TopViewState

class HomePageViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * Entries of the layout picker: each one either wraps an InputMode or is the voice typing
     * entry, and can turn itself into a top view preview state with sample suggestions.
     */
    sealed interface InputLayoutItem {
        val mode: InputMode

        /**
         * Gives the mode items ids 0 to 4 in the order of the inner when, and voice typing 5.
         * VoiceTyping needs its own branch because its mode is TRANSLITERATION, which would
         * otherwise map to 1.
         */
        fun getId() = when (this) {
            is ActualInputLayout -> when (mode) {
                InputMode.ENGLISH -> 0
                InputMode.TRANSLITERATION -> 1
                InputMode.HANDWRITING -> 2
                InputMode.NATIVE_LAYOUT -> 3
                InputMode.NATIVE_LAYOUT_ALT_1 -> 4
            }

            VoiceTyping -> 5
        }

        /**
         * No default body, so each subtype builds its own label from string resources.
         */
        fun getLabel(context: Context): String

        /** Hint of the try-typing field while this layout is selected: the layout's label. */
        fun getHint(context: Context): String? = getLabel(context)

        /**
         * The default title comes from the mode; VoiceTyping overrides it.
         */
        fun getTitle(context: Context): String {
            return mode.getTitle(context)
        }

        /**
         * Starts from TopViewState.DEFAULT. The top view is hidden only for voice typing, the
         * suggestions are fixed as loaded sample words for the mode, and the icons page is set to
         * typing.
         */
        fun toTopViewState(
            context: Context,
            keyboardModifiers: KeyboardModifiers,
        ): TopViewState {
            return TopViewState.DEFAULT.copy(
                shouldShowTopView = (this !is VoiceTyping),
                suggestionState = TopViewState.SuggestionState.LOADED(
                    suggestionsFor(mode = mode, context = context),
                    false,
                    null,
                    when (mode) {
                        // English gets the fixed-width candidate layout and every other mode gets
                        // PROD, including VoiceTyping through its TRANSLITERATION mode.
                        InputMode.ENGLISH -> CandidateLayout.FIXED_WIDTH
                        else -> CandidateLayout.PROD
                    },
                ),
                page = TopViewState.IconsPage.TYPING,
            )
        }

        data class ActualInputLayout(override val mode: InputMode) : InputLayoutItem {
            override fun getLabel(context: Context): String {
                return when (mode) {
                    InputMode.ENGLISH -> context.getString(StringRes.englishLabel)
                    // The inserted word is lowercased with Locale.ENGLISH, so the result does not
                    // depend on the device locale's case rules.
                    InputMode.TRANSLITERATION -> context.getString(
                        StringRes.transliterationLabel,
                        context.getString(StringRes.handwritingSuggestionSecond).lowercase(Locale.ENGLISH)
                    )

                    InputMode.HANDWRITING -> context.getString(
                        StringRes.handwritingLabel, context.getString(StringRes.languageName)
                    )

                    // Both native layout variants produce the same label text.
                    InputMode.NATIVE_LAYOUT,
                    InputMode.NATIVE_LAYOUT_ALT_1, ->
                        context.getString(
                            StringRes.nativeLayoutLabel,
                            context.getString(StringRes.languageName),
                        )
                }
            }
        }

        data object VoiceTyping : InputLayoutItem {
            /**
             * Code that goes only by mode, such as the default title and the sample suggestions,
             * treats voice typing like transliteration. getId and toTopViewState tell it apart by
             * its type.
             */
            override val mode: InputMode = InputMode.TRANSLITERATION
            override fun getLabel(context: Context): String {
                return context.getString(
                    StringRes.voiceTypingLabel,
                    context.getString(StringRes.languageName),
                )
            }

            override fun getTitle(context: Context): String {
                return "Voice typing"
            }
        }
    }

    /**
     * As a data class, two keys are equal only when both the resource id and the theme match;
     * refreshThemeState relies on this to decide whether cached keyboards are dropped.
     */
    data class ThemeKey(
        val selectedThemeRes: Int,
        val theme: Theme,
    ) {
        /**
         * Views inflated through the returned context resolve their theme attributes from
         * selectedThemeRes.
         */
        fun wrapContext(context: Context): Context {
            return ContextThemeWrapper(context, selectedThemeRes)
        }
    }

    /**
     * Settings snapshot for the preview keyboard; refreshThemeState fills the first seven fields
     * from KeyboardSettings and leaves the rest at their defaults.
     */
    data class KeyboardModifiers(
        val isNumberRowEnabled: Boolean,
        val isSymbolsOnLongPressEnabled: Boolean,
        val isNativeNumbersPrimaryEnabled: Boolean,
        val isKeyBorderEnabled: Boolean,
        val isKeyPopupEnabled: Boolean,
        val isPoornaviramDefault: Boolean,
        val keyboardHeightModifier: Float,
        // The preview shows the resting keyboard: no shift, caps lock, emoji, symbol or cursor
        // mode, and no auto-capitalisation.
        val isShiftOn: Boolean = false,
        val isEmojiMode: Boolean = false,
        val isAutoCap: Boolean = false,
        val isCapsLock: Boolean = false,
        val isSymbolMode: Boolean = false,
        val isCursorMode: Boolean = false,
    )

    /**
     * Follow-up recorded by selectItem and read through getPendingAction.
     */
    enum class PendingAction {
        START_VOICE,
        HIGHLIGHT_LANGUAGE_KEY,
    }

    /**
     * Emits again whenever the stored selection or the listening flag changes. combine waits until
     * both flows have emitted once, so nothing is emitted until selectedLayoutSource holds a
     * value. Because that source lives in the companion, every instance sees the same selection.
     */
    val selectedInputLayout: LiveData<InputLayoutItem> =
        combine(
            selectedLayoutSource.asFlow(),
            VoiceInputScreen.listening.asFlow()
        ) { mode, isVoicePageOpen ->
            if (isVoicePageOpen && TalreRel.isAvailable(TalreRel.Feature.NATIVE_VOICE_TYPING)) {
                InputLayoutItem.VoiceTyping
            } else {
                // Here mode is the stored InputLayoutItem, passed through unchanged.
                mode
            }
        }.asLiveData()
    private val _themeKey = MutableLiveData<ThemeKey>()
    val themeKey: LiveData<ThemeKey> = _themeKey
    private val _keyboardModifiers = MutableLiveData<KeyboardModifiers>()
    val keyboardModifiers: LiveData<KeyboardModifiers> = _keyboardModifiers

    /**
     * Refers to the companion's list, which is built once when the companion is initialised.
     */
    val layouts = defaultLayouts
    val keyboardRefresher = KeyboardCache()
    private val context: Context
        get() = getApplication<Application>().applicationContext

    // Returns false when voice typing is already active and selected
    fun selectItem(item: InputLayoutItem): Boolean {
        // For a mode item, this switches the layout manager and records a language-key highlight
        // only for English and transliteration; any other mode clears a pending action. Voice
        // typing only records START_VOICE and returns early.
        when (item) {
            is InputLayoutItem.ActualInputLayout -> {
                InputLayoutManager.switchFromHomeSelector(item.mode)
                pendingAction =
                    when (item.mode) {
                        InputMode.ENGLISH,
                        InputMode.TRANSLITERATION,
                        ->
                            PendingAction.HIGHLIGHT_LANGUAGE_KEY

                        else -> null
                    }
            }

            InputLayoutItem.VoiceTyping -> {
                pendingAction = PendingAction.START_VOICE
                // Example: with the voice screen active and VoiceTyping already selected, this
                // returns false; if another item is selected, or the screen is inactive, it
                // returns true.
                return !VoiceInputScreen.active ||
                    (selectedInputLayout.value != item)
            }
        }
        return true
    }

    init {
        // Runs here so that themeKey and keyboardModifiers have values as soon as the model
        // exists.
        refreshThemeState()
    }

    /**
     * Each call replaces both LiveData values through setValue, which must happen on the main
     * thread. Observers are notified even when the settings are unchanged.
     */
    fun refreshThemeState() {
        // Reload form pref
        val newHighContrastTheme = KeyboardSettings.getInstance().getHighContrastTheme()
        // Turns the stored high contrast choice into a concrete theme that carries dark and light
        // resource ids.
        val appearance = newHighContrastTheme.resolve(context)
        // The old key is kept so the cache is cleared below only when the key actually differs.
        val prevValue = _themeKey.value
        _themeKey.value =
            ThemeKey(
                selectedThemeRes =
                    if (KeyboardSettings.getInstance().isKeyBorderOn()) {
                        appearance.darkResId
                    } else {
                        appearance.lightResId
                    },
                theme = appearance,
            )

        _keyboardModifiers.value =
            KeyboardModifiers(
                isNumberRowEnabled = KeyboardSettings.getInstance().isNumberRowOn(),
                isSymbolsOnLongPressEnabled = KeyboardSettings.getInstance().isLongPressForSymbolsOn(),
                isNativeNumbersPrimaryEnabled = KeyboardSettings.getInstance().isNativeNumberPrimary(),
                isKeyBorderEnabled = KeyboardSettings.getInstance().isKeyBorderOn(),
                isKeyPopupEnabled = KeyboardSettings.getInstance().isPopupOn(),
                isPoornaviramDefault = KeyboardSettings.getInstance().isSinglePoornaViram(),
                keyboardHeightModifier =
                    KeyboardSettings.getInstance().getSizeMultiplierForRes(context.resources)
            )

        // On the first call prevValue is null, so the cache is always cleared then. After that, a
        // key with the same resource id and theme keeps the cached keyboards.
        if (prevValue != _themeKey.value) {
            keyboardRefresher.clear()
        }
    }

    companion object {
        /**
         * Held in the companion, so it outlives any single view model and is shared by all of them
         * as a plain, unsynchronised var.
         */
        private var pendingAction: PendingAction? = null

        fun getPendingAction(): PendingAction? = pendingAction

        /**
         * First drops a pending highlight, then sets one if highlight is true. Example: with
         * START_VOICE pending and highlight false, START_VOICE stays; with a highlight pending and
         * highlight false, the result is null; with highlight true, the result is always
         * HIGHLIGHT_LANGUAGE_KEY.
         */
        fun updateHighlightLanguageKey(highlight: Boolean) {
            // This local shadows the companion property, which is why the writes below go through
            // this.
            val pendingAction = getPendingAction()
            if (pendingAction == PendingAction.HIGHLIGHT_LANGUAGE_KEY) {
                this.pendingAction = null
            }
            if (highlight) {
                this.pendingAction = PendingAction.HIGHLIGHT_LANGUAGE_KEY
            }
        }

        fun resetPendingAction() {
            pendingAction = null
        }

        @JvmStatic
        fun clearPendingAction() {
            pendingAction = null
        }

        @JvmStatic
        fun selectDefaultLayout() {
            // Takes the first mode item in defaultLayouts whose mode reports isSelected. If none
            // does, it falls back to a new transliteration item. The value is set directly, so
            // this must run on the main thread.
            selectedLayoutSource.value =
                defaultLayouts.find { it is InputLayoutItem.ActualInputLayout && it.mode.isSelected }
                    ?: InputLayoutItem.ActualInputLayout(InputMode.TRANSLITERATION)
        }

        /**
         * Built once, so the settings and feature availability at that moment fix the list. The
         * base order is transliteration, English, handwriting. Native layouts go in front when the
         * default input layout is native and after handwriting otherwise, and voice typing is
         * added last when it is available.
         */
        val defaultLayouts: List<InputLayoutItem> =
            buildList<InputLayoutItem> {
                add(InputLayoutItem.ActualInputLayout(InputMode.TRANSLITERATION))
                add(InputLayoutItem.ActualInputLayout(InputMode.ENGLISH))
                add(InputLayoutItem.ActualInputLayout(InputMode.HANDWRITING))

                if (KeyboardSettings.getInstance().defaultInputLayout == InputLayout.NATIVE_LAYOUT)  {
                    if(TalreRel.isAvailable(TalreRel.Feature.NATIVE_LAYOUT_ALT_1)){
                        // The items are inserted at 0 in reverse: ALT_1 first, then NATIVE_LAYOUT
                        // in front of it. With both available, the list starts NATIVE_LAYOUT,
                        // ALT_1, transliteration, English, handwriting.
                        add(0, InputLayoutItem.ActualInputLayout(InputMode.NATIVE_LAYOUT_ALT_1))
                    }
                    if(TalreRel.isAvailable(TalreRel.Feature.NATIVE_LAYOUT)){
                        add(0, InputLayoutItem.ActualInputLayout(InputMode.NATIVE_LAYOUT))
                    }
                } else {
                    if(TalreRel.isAvailable(TalreRel.Feature.NATIVE_LAYOUT)){
                        add(InputLayoutItem.ActualInputLayout(InputMode.NATIVE_LAYOUT))
                    }
                    if(TalreRel.isAvailable(TalreRel.Feature.NATIVE_LAYOUT_ALT_1)){
                        add(InputLayoutItem.ActualInputLayout(InputMode.NATIVE_LAYOUT_ALT_1))
                    }
                }
                if (TalreRel.isAvailable(TalreRel.Feature.NATIVE_VOICE_TYPING)) {
                    add(InputLayoutItem.VoiceTyping)
                }
            }


        /**
         * Starts empty, so selectedInputLayout emits nothing until something writes here, for
         * example selectDefaultLayout.
         */
        private val selectedLayoutSource = MutableLiveData<InputLayoutItem>()

        /**
         * Fixed sample words for the preview strip. Each one is built with the same Int.MAX_VALUE,
         * 0 and false arguments and differs only in its text and its EmptyDictionary entry.
         */
        private fun suggestionsFor(mode: InputMode, context: Context): List<SuggestedWord> {
            val suggestions = when (mode) {
                InputMode.ENGLISH -> listOf(
                    SuggestedWord("Beau", Int.MAX_VALUE, 0, EmptyDictionary.ENGLISH, false),
                    SuggestedWord("Beautiful", Int.MAX_VALUE, 0, EmptyDictionary.ENGLISH, false),
                    SuggestedWord("Beauty", Int.MAX_VALUE, 0, EmptyDictionary.ENGLISH, false),
                    SuggestedWord("Beautifully", Int.MAX_VALUE, 0, EmptyDictionary.ENGLISH, false),
                )

                InputMode.TRANSLITERATION -> listOf(
                    SuggestedWord(
                        context.getString(StringRes.transliterationSuggestionFirst),
                        Int.MAX_VALUE,
                        0,
                        EmptyDictionary.TRANSLITERATION,
                        false
                    ),
                    SuggestedWord(
                        context.getString(StringRes.transliterationSuggestionSecond),
                        Int.MAX_VALUE,
                        0,
                        EmptyDictionary.TRANSLITERATION,
                        false
                    ),
                    SuggestedWord(
                        context.getString(StringRes.transliterationSuggestionThird),
                        Int.MAX_VALUE,
                        0,
                        EmptyDictionary.TRANSLITERATION,
                        false
                    ),
                )

                InputMode.HANDWRITING -> listOf(
                    SuggestedWord(
                        context.getString(StringRes.handwritingSuggestionFirst),
                        Int.MAX_VALUE,
                        0,
                        EmptyDictionary.HANDWRITING,
                        false
                    ),
                    SuggestedWord(
                        context.getString(StringRes.handwritingSuggestionSecond),
                        Int.MAX_VALUE,
                        0,
                        EmptyDictionary.HANDWRITING,
                        false
                    ),
                )

                // Native layouts show four entries: the first transliteration string trimmed,
                // tagged with the native layout dictionary, and then the three transliteration
                // samples. The first two entries can therefore differ only by surrounding
                // whitespace.
                InputMode.NATIVE_LAYOUT, InputMode.NATIVE_LAYOUT_ALT_1 -> listOf(
                    SuggestedWord(
                        context.getString(StringRes.transliterationSuggestionFirst).trim(),
                        Int.MAX_VALUE,
                        0,
                        EmptyDictionary.NATIVE_LAYOUT,
                        false
                    ),
                    SuggestedWord(
                        context.getString(StringRes.transliterationSuggestionFirst),
                        Int.MAX_VALUE,
                        0,
                        EmptyDictionary.TRANSLITERATION,
                        false
                    ),
                    SuggestedWord(
                        context.getString(StringRes.transliterationSuggestionSecond),
                        Int.MAX_VALUE,
                        0,
                        EmptyDictionary.TRANSLITERATION,
                        false
                    ),
                    SuggestedWord(
                        context.getString(StringRes.transliterationSuggestionThird),
                        Int.MAX_VALUE,
                        0,
                        EmptyDictionary.TRANSLITERATION,
                        false
                    ),
                )
            }
            return suggestions
        }
    }
}
