/*
 * Turns a pending vocabulary item into one guidance step on the keyboard. applySuggestion first
 * clears the emoji mode, number mode, menu item and top-view state, then hands the item to one
 * handler chosen by its type. Each handler trims and normalizes both the text near the cursor and
 * the target in the same way. It then does one of three things: clears the pending item on a
 * match, sends one hinted key (the next expected letter, delete, or a fixed key code), or switches
 * the top view, menu item or keyboard mode. Most handlers first require an idle switcher and the
 * right layout.
 */
package app.keyboard.suggestion

import android.inputmethodservice.Keyboard
import app.font.FeatureFlags
import app.hints.KeyHintManager.KeyHintType
import app.keyboard.ImeService
import app.res.StringRes
import app.settings.KeyboardSettings
import app.vocab.EnglishWord
import app.vocab.HandwritingWord
import app.vocab.NativeWordEntry
import app.vocab.SentenceToType
import app.vocab.TranslatedWord
import app.vocab.VocabWord
import app.voice.input.VoiceLanguage
import com.ixtebex.inputlayout.InputLayout
import com.ixtebex.inputlayout.InputLayoutManager
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView
import inputlayout.picker.InputMode
import java.util.Locale

class SuggestionCommitter(private val keyboard: ImeService) {

    companion object {
        /**
         * Lowercases twice, first with English and then with Russian locale rules, so comparisons
         * ignore case; it does not trim, so callers strip characters up to ' ' first; e.g. "Cat"
         * gives "cat".
         */
        fun normalize(string: String): String {
            return string.lowercase(Locale.ENGLISH).lowercase(Locale("ru", "RU"))
        }
    }

    /**
     * Item that applySuggestion acts on; while it is null, or while FeatureFlags reports a
     * selected style, applySuggestion only resets the keyboard state.
     */
    private var pendingSuggestion: VocabWord? = null

    /**
     * Each entry is built from string resources read through the service, so the service must
     * resolve resources when this object is constructed.
     */
    init {
        // The sample entries are created here but not kept.
        EnglishWord(keyboard.getString(StringRes.english_word).lowercase(Locale.ENGLISH))
        TranslatedWord(
            keyboard.getString(StringRes.transliteration_word_english).lowercase(Locale.ENGLISH),
            keyboard.getString(StringRes.transliteration_word_native)
        )
        NativeWordEntry(keyboard.getString(StringRes.native_layout_word), true)
        HandwritingWord(keyboard.getString(StringRes.handwriting_word))
        SentenceToType(keyboard.getString(StringRes.sentence_to_type))
    }

    /**
     * Null when the switcher has no main keyboard view; clearSuggestions and applySuggestion then
     * do nothing.
     */
    private val activeKeyboard: MainKeyboardView?
        get() = keyboard.mKeyboardSwitcher.mainKeyboardView

    /**
     * Puts the connection's before-cursor cache in front of the service's 999-character
     * before-cursor read, using an empty string when that read returns null; callers trim and
     * normalize the result.
     */
    private val textBeforeCursor: String
        get() {
            val beforeCursor = keyboard.getTextBeforeCursor(999, 0)?.toString() ?: ""
            val composingText = keyboard.inputState.connection.getTextBeforeCursorCache()
            return composingText + beforeCursor
        }

    private fun clearPending() {
    }

    /**
     * Acts only once the handwriting layout is active: an exact match clears the pending item,
     * text not contained in the word gets a delete hint, and a partial match sends no key at all,
     * unlike handleLatin.
     */
    private fun handleHandwriting(keyboardView: MainKeyboardView, word: HandwritingWord) {
        // As in the other mode handlers, a busy switcher only gets this mode's menu item shown and
        // no text is compared.
        if (this.keyboard.mKeyboardSwitcher.isSwitcherBusy()) {
            this.keyboard.showUnifiedMenuItem(InputMode.HANDWRITING)
        } else {
            val currentLayout = InputLayoutManager.getCurrentLayout()
            val handwritingLayout = InputLayout.HANDWRITING
            // Outside the handwriting layout, the top view is told to show suggestions and is then
            // hidden, with no key sent.
            if (currentLayout != handwritingLayout) {
                val topView = this.keyboard.topView
                if (topView != null) {
                    topView.setSuggestionsVisible(true)
                    this.keyboard.hideTopView()
                }
            } else {
                val beforeCursor = this.textBeforeCursor
                val typedText = normalize(beforeCursor.trim { it <= ' ' })
                val normalize = normalize(word.wordToHandwrite.trim { it <= ' ' })
                if (typedText == normalize) {
                    this.clearPending()
                }
                else {
                    // Example: target "house", typed "hou" is contained so nothing is sent; typed
                    // "hx" is not, so delete is hinted.
                    val contains: Boolean = normalize.contains(typedText)
                    if (!contains) {
                        keyboardView.sendKeyWithHint(Keyboard.KEYCODE_DELETE, KeyHintType.CHAT_BOT)
                    }
                }
            }
        }
    }

    /**
     * Guides typing of wordEn one letter at a time, but only when both the default and the current
     * layout are LATIN and neither native nor transliteration mode is on.
     */
    private fun handleLatin(keyboardView: MainKeyboardView, word: EnglishWord) {
        if (this.keyboard.mKeyboardSwitcher.isSwitcherBusy()) {
            this.keyboard.showUnifiedMenuItem(InputMode.ENGLISH)
            return
        }

        val keyboardSettings: KeyboardSettings = KeyboardSettings.getInstance()
        val defaultInputLayout: InputLayout = keyboardSettings.getDefaultInputLayout()
        val latinInputLayout: InputLayout = InputLayout.LATIN
        // Either layout differing is enough to stop here after showing suggestions in the top view
        // and hiding it.
        if (defaultInputLayout != latinInputLayout || InputLayoutManager.getCurrentLayout() !== latinInputLayout) {
            val topView = this.keyboard.topView
            if (topView != null) {
                topView.setSuggestionsVisible(true)
                this.keyboard.hideTopView()
                return
            }
            return
        }

        // Returns right after this single hint, so no text comparison happens in these modes.
        if (InputLayoutManager.isNativeOrTransliterationMode()) {
            keyboardView.sendKeyWithHint(
                -16,
                KeyHintType.CHAT_BOT
            )
            return
        }

        val beforeCursor = this.textBeforeCursor
        val typedText = normalize(beforeCursor.trim { it <= ' ' })
        val normalize = normalize(word.wordEn.trim { it <= ' ' })

        if (typedText == normalize) {
            this.clearPending()
            return
        }

        // The hinted letter is the one right after the first occurrence of the typed text in the
        // target. Example: target "cat", typed "ca" gives index 0 and 2 < 3, so 't' is hinted;
        // typed "at" gives index 1 and 2 < 2 fails, so delete is hinted; empty typed text gives
        // index 0 and hints 'c'.
        var nextChar: Char? = null
        if (normalize.contains(typedText)) {
            val indexOf2 = normalize.indexOf(typedText, 0, false)
            if (indexOf2 != -1) {
                val length = typedText.length
                // Keeps indexOf2 + length inside the target; typed text that runs to the target's
                // end leaves no next letter.
                if (length < normalize.length - indexOf2) {
                    nextChar = normalize[indexOf2 + length]
                } else {
                    nextChar = null
                }
            } else {
                nextChar = null
            }
            if (nextChar != null) {
                keyboardView.sendKeyWithHint(nextChar.code, KeyHintType.CHAT_BOT)
                return
            } else {
                keyboardView.sendKeyWithHint(Keyboard.KEYCODE_DELETE, KeyHintType.CHAT_BOT)
                return
            }
        } else {
            keyboardView.sendKeyWithHint(Keyboard.KEYCODE_DELETE, KeyHintType.CHAT_BOT)
            return
        }
    }

    /**
     * Guides typing of wordEn on the LATIN layout and accepts either the translation in name or
     * wordEn itself as finished text.
     */
    private fun handleTransliteration(keyboardView: MainKeyboardView, word: TranslatedWord) {
        if (this.keyboard.mKeyboardSwitcher.isSwitcherBusy()) {
            this.keyboard.showUnifiedMenuItem(InputMode.TRANSLITERATION)
            return
        }

        val keyboardSettings: KeyboardSettings = KeyboardSettings.getInstance()
        val defaultInputLayout: InputLayout = keyboardSettings.getDefaultInputLayout()
        val latinInputLayout: InputLayout = InputLayout.LATIN
        if (defaultInputLayout != latinInputLayout || InputLayoutManager.getCurrentLayout() !== latinInputLayout) {
            val topView = this.keyboard.topView
            if (topView != null) {
                topView.setSuggestionsVisible(true)
                this.keyboard.hideTopView()
            }
            return
        }

        if (InputLayoutManager.isLatinOnlyMode()) {
            keyboardView.sendKeyWithHint(
                -16,
                KeyHintType.CHAT_BOT
            )
            return
        }

        // Two candidates are built: composing text plus current word plus before-cursor text, and
        // after-cursor plus before-cursor text; the second is tried first when looking for the
        // next letter.
        val beforeCursor = this.keyboard.getTextBeforeCursor(999, 0)?.toString() ?: ""
        val afterCursor = this.keyboard.getTextAfterCursor(999, 0)?.toString() ?: ""
        val composingText = this.keyboard.inputState.connection.composingText
        val currentWord = this.keyboard.inputState.currentWord.toString()

        val composingNormalized = normalize((composingText + currentWord + beforeCursor).trim { it <= ' ' })
        val typedText = normalize((afterCursor + beforeCursor).trim { it <= ' ' })

        val translationNormalized = normalize(word.name.trim { it <= ' ' })
        val wordEnNormalized = normalize(word.wordEn.trim { it <= ' ' })

        // Matching the translation clears the pending item, while matching wordEn skips the hint
        // logic and falls through to the top-view step below.
        if (typedText == translationNormalized) {
            this.clearPending()
        } else {
            if (typedText != wordEnNormalized) {
                var nextChar: Char? = null
                // Example: wordEn "privet", typed "pri" gives index 0 and 3 < 6, so 'v' is hinted.
                if (wordEnNormalized.contains(typedText)) {
                    val indexOf2 = wordEnNormalized.indexOf(typedText, 0, false)
                    if (indexOf2 != -1) {
                        val length = typedText.length
                        if (length < wordEnNormalized.length - indexOf2) {
                            nextChar = wordEnNormalized[indexOf2 + length]
                        } else {
                            nextChar = null
                        }
                    } else {
                        nextChar = null
                    }
                    if (nextChar != null) {
                        keyboardView.sendKeyWithHint(nextChar.code, KeyHintType.CHAT_BOT)
                    } else {
                        keyboardView.sendKeyWithHint(Keyboard.KEYCODE_DELETE, KeyHintType.CHAT_BOT)
                    }
                    return
                } else if (wordEnNormalized.contains(composingNormalized)) {
                    val indexOf2 = wordEnNormalized.indexOf(composingNormalized, 0, false)
                    if (indexOf2 != -1) {
                        val length = composingNormalized.length
                        if (length < wordEnNormalized.length - indexOf2) {
                            nextChar = wordEnNormalized[indexOf2 + length]
                        } else {
                            nextChar = null
                        }
                    } else {
                        nextChar = null
                    }
                    if (nextChar != null) {
                        keyboardView.sendKeyWithHint(nextChar.code, KeyHintType.CHAT_BOT)
                    } else {
                        keyboardView.sendKeyWithHint(Keyboard.KEYCODE_DELETE, KeyHintType.CHAT_BOT)
                    }
                    return
                } else {
                    keyboardView.sendKeyWithHint(Keyboard.KEYCODE_DELETE, KeyHintType.CHAT_BOT)
                    return
                }
            }

            // Reached only when the typed text equals wordEn: the top view receives the normalized
            // translation as its pending word and is hidden.
            val topView = this.keyboard.topView
            if (topView != null) {
                topView.setPendingWord(translationNormalized)
                this.keyboard.hideTopView()
            }
        }
    }

    /**
     * The starred flag picks which of the two native input modes must be current, and which menu
     * item a busy switcher shows.
     */
    private fun handleNativeLayout(keyboardView: MainKeyboardView, entry: NativeWordEntry) {
        val inputMode = if (entry.isStarred()) InputMode.NATIVE_LAYOUT_ALT_1 else InputMode.NATIVE_LAYOUT

        if (this.keyboard.mKeyboardSwitcher.isSwitcherBusy()) {
            this.keyboard.showUnifiedMenuItem(inputMode)
        } else {
            // Both the NATIVE_LAYOUT layout and the exact chosen mode must be active before text
            // is compared; otherwise the top view shows suggestions and is hidden.
            if (InputLayoutManager.getCurrentLayout() == InputLayout.NATIVE_LAYOUT &&
                InputMode.getCurrentMode() === inputMode
            ) {
                val beforeCursor = this.textBeforeCursor
                val typedText = normalize(beforeCursor.trim { it <= ' ' })
                val normalize = normalize(entry.name.trim { it <= ' ' })

                if (typedText == normalize) {
                    this.clearPending()
                    return
                }

                var nextChar: Char? = null
                if (normalize.contains(typedText)) {
                    val indexOf2 = normalize.indexOf(typedText, 0, false)
                    if (indexOf2 != -1) {
                        val length = typedText.length
                        if (length < normalize.length - indexOf2) {
                            nextChar = normalize[indexOf2 + length]
                        } else {
                            nextChar = null
                        }
                    } else {
                        nextChar = null
                    }
                    if (nextChar != null) {
                        keyboardView.sendKeyWithHint(nextChar.code, KeyHintType.CHAT_BOT)
                    } else {
                        keyboardView.sendKeyWithHint(Keyboard.KEYCODE_DELETE, KeyHintType.CHAT_BOT)
                    }
                    return
                } else {
                    keyboardView.sendKeyWithHint(Keyboard.KEYCODE_DELETE, KeyHintType.CHAT_BOT)
                    return
                }
            } else {
                val topView = this.keyboard.topView
                if (topView != null) {
                    topView.setSuggestionsVisible(true)
                    this.keyboard.hideTopView()
                }
            }
        }
    }

    /**
     * Handles a whole sentence without letter hints and skips the switcher and layout checks the
     * other handlers make.
     */
    private fun handleEnglish(keyboardView: MainKeyboardView, word: SentenceToType) {
        val beforeCursor = this.textBeforeCursor
        val typedText = normalize(beforeCursor.trim { it <= ' ' })
        val normalize = normalize(word.sentence.trim { it <= ' ' })

        if (typedText == normalize) {
            this.clearPending()
            return
        }

        val keyboardSettings: KeyboardSettings = KeyboardSettings.getInstance()
        // With English voice mode and the menu open, only emoji mode is turned on.
        if (keyboardSettings.getVoiceMode() === VoiceLanguage.ENGLISH &&
            this.keyboard.isMenuOpen()
        ) {
            this.keyboard.mKeyboardSwitcher.setEmojiMode(true)
            return
        }

        // Empty text or a substring of the sentence counts as on track: emoji suggestions are
        // shown, and number mode is turned on exactly when the current keyboard is not alphabetic.
        if (typedText.isEmpty() || normalize.contains(typedText)) {
            val topView = this.keyboard.topView
            if (topView != null) {
                topView.setShowEmojiSuggestions(true)
                this.keyboard.hideTopView()
            }

            val keyboardSwitcher = this.keyboard.mKeyboardSwitcher
            keyboardSwitcher.setNumberMode(!this.keyboard.isAlphabetKeyboard())
        } else if (!this.keyboard.isAlphabetKeyboard() && typedText.isNotEmpty()) {
            keyboardView.sendKeyWithHint(Keyboard.KEYCODE_DELETE, KeyHintType.CHAT_BOT)
        }
    }

    /**
     * Turns off each mode and top-view flag that the handlers switch on and resets the view, so
     * every applySuggestion pass starts from the same state.
     */
    private fun resetState(keyboardView: MainKeyboardView) {
        this.keyboard.mKeyboardSwitcher.setEmojiMode(false)
        this.keyboard.mKeyboardSwitcher.setNumberMode(false)
        this.keyboard.showUnifiedMenuItem(null)

        val topView = this.keyboard.topView
        if (topView != null) {
            topView.setShowEmojiSuggestions(false)
            topView.setPendingWord(null)
            topView.setSuggestionsVisible(false)
            this.keyboard.hideTopView()
        }

        keyboardView.reset()
    }

    fun clearSuggestions() {
        val keyboardView = this.activeKeyboard ?: return
        this.resetState(keyboardView)
    }

    fun onUpdate() {
        this.applySuggestion()
    }

    fun applySuggestion() {
        val keyboardView = this.activeKeyboard
        // A busy view keeps its current state; nothing is reset.
        if (keyboardView == null || keyboardView.isBusy()) {
            return
        }

        // The reset runs before dispatch, so even with no pending item the previous modes and
        // top-view flags are cleared.
        this.resetState(keyboardView)

        val suggestion = pendingSuggestion
        // Types are checked in this order and the first match handles the item; any other
        // VocabWord type ends in NoWhenBranchMatchedException.
        if (suggestion != null && !FeatureFlags.isStyleSelected()) {
            if (suggestion is TranslatedWord) {
                this.handleTransliteration(keyboardView, suggestion)
                return
            }

            if (suggestion is SentenceToType) {
                this.handleEnglish(keyboardView, suggestion)
                return
            }

            if (suggestion is HandwritingWord) {
                this.handleHandwriting(keyboardView, suggestion)
                return
            }

            if (suggestion is NativeWordEntry) {
                this.handleNativeLayout(keyboardView, suggestion)
                return
            }

            if (suggestion is EnglishWord) {
                this.handleLatin(keyboardView, suggestion)
                return
            }

            throw NoWhenBranchMatchedException()
        }
    }
}
