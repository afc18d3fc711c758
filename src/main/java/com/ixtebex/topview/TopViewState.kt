/*
 * Holds a snapshot of the keyboard's top bar as read-only properties: the suggestion list, a
 * recently reverted word, sticker suggestion flags, quick message state, many icon and button
 * modes, key dimensions and the current icon page. `toButtonsState` and `toMenuState` each copy a
 * subset of these fields into a separate state object, and `DEFAULT` supplies the starting values.
 * Suggestion and revert states are sealed hierarchies, each with an `Empty` object. `LOADED`
 * reorders and trims its suggestions when the layout is fixed width.
 */
package com.ixtebex.topview

import com.airbnb.lottie.LottieComposition

import app.suggestions2.SuggestedWords.SuggestedWord
import app.menu.DynamicIconType
import app.menu.IconState
import app.menu.MicIconType
import app.menu.UnifiedMenuIconType
import android.graphics.drawable.Drawable
import app.promo.Promotion
import candidates.CandidateLayout
import com.ixtebex.quickmessages.QuickMessages

/**
 * As a data class, a single field is normally changed with `copy()`, and equality compares every
 * field, including the `Drawable` and `LottieComposition` values nested in it. The sticker,
 * clipboard, custom font and writing assistant modes each appear twice, as an icon field and a
 * button field, so the two can differ. `translationIconState` and `writingAssistantIconState` feed
 * both `toButtonsState` and `toMenuState`.
 */
data class TopViewState(
    val shouldShowTopView: Boolean,

    /**
     * Denotes state for the promoted content that is shown in the top view
     */
    val promotedItemState: PromotedItemState,

    /**
     * Denotes state for the suggestion bar.
     */
    val suggestionState: SuggestionState,

    /**
     * Denotes state for the suggestion that was recently reverted.
     */
    val revertedSuggestionState: RevertedSuggestionState,

    /**
     * Denotes state when there are suggestions that match any sticker,
     * including text stickers and custom stickers.
     */
    val stickerSuggestionState: StickerSuggestionState,

    /**
     * Denotes the state of Quick messages, including the cricket quick messages.
     */
    val quickMessageState: QuickMessageState,

    /**
     * Denotes the state of unified menu icon.
     */
    val unifiedMenuIconState: IconMode.UnifiedMenuMode,

    /**
     * Various button states of the keyboard.
     */
    val stickerIconState: IconMode.StickerMode,

    val clipboardIconState: IconMode.ClipboardMode,

    val customFontIconState: IconMode.CustomFontMode,

    val isInCustomFontMode: Boolean,

    val translationIconState: IconMode.TranslationMode,

    val writingAssistantIconState: IconMode.WritingAssistantMode,

    val dynamicIconState: IconMode.DynamicMode,

    val micIconState: IconMode.MicMode,

    /**
     * Following states are used to show/hide the various keyboard buttons.
     */
    val emojiButtonState: IconMode.EmojiMode,
    val gifButtonState: IconMode.GifMode,
    val textStickerButtonState: IconMode.TextStickerMode,
    val settingsButtonState: IconMode.SettingsMode,

    /**
     * Following states are used for the top view buttons.
     */
    val stickerButtonState: IconMode.StickerMode,
    val clipboardButtonState: IconMode.ClipboardMode,
    val customFontButtonState: IconMode.CustomFontMode,
    val writingAssistantButtonState: IconMode.WritingAssistantMode,

    /**
     * This dimension state is to denote various width/spacings for the keyboard
     */
    val keySize: KeySize,

    /**
     * This page state is used to denote the current page of the top view.
     */
    val page: IconsPage,
) {
    /**
     * Utility function to convert the top view state into the buttons state
     */
    fun toButtonsState(): TopViewButtonsState = TopViewButtonsState(
        stickerButtonState,
        clipboardButtonState,
        customFontButtonState,
        translationIconState,
        writingAssistantIconState,
        writingAssistantButtonState,
        emojiButtonState,
        gifButtonState,
        textStickerButtonState,
        settingsButtonState,
    )

    /**
     * Utility function to convert the top view state into the icons state
     */
    fun toMenuState(): TopViewIconsState = TopViewIconsState(
        promotedItemState,
        quickMessageState,
        stickerIconState,
        clipboardIconState,
        customFontIconState,
        translationIconState,
        writingAssistantIconState,
        dynamicIconState,
        micIconState,
        keySize,
    )

    companion object {
        // Starts with the top view shown, on the `NORMAL` page, with every icon `NORMAL` and all
        // suggestion, revert, sticker and promotion states empty. All key dimensions are zero, so
        // anything that reads `keySize` before real sizes are set sees zero widths and gaps. Both
        // quick message call ids start equal, at -1.
        val DEFAULT = TopViewState(
            shouldShowTopView = true,
            promotedItemState = PromotedItemState.empty,
            suggestionState = SuggestionState.Empty,
            revertedSuggestionState = RevertedSuggestionState.Empty,
            stickerSuggestionState = StickerSuggestionState(
                isShowingAnyStickerSuggestion = false,
                isShowingTextStickerSuggestion = false,
                isShowingGarneFenSuggestion = false,
            ),
            quickMessageState = QuickMessageState(
                isCricketQuickMessage = false,
                iconState = QuickMessageState.CollapsedIconState(
                    quickMessageIcon = null,
                    quickMessageIconAnimation = QuickMessages.Companion.AnimationType.OFF,
                    quickMessageCollapsedAnimCallId = -1,
                    seenQuickMessageCollapsedAnimCallId = -1
                )
            ),
            unifiedMenuIconState = IconMode.UnifiedMenuMode(
                iconState = IconState.NORMAL,
                iconType = UnifiedMenuIconType.MENU,
            ),
            stickerIconState = IconMode.StickerMode(
                iconState = IconState.NORMAL
            ),
            clipboardIconState = IconMode.ClipboardMode,
            customFontIconState = IconMode.CustomFontMode(
                iconState = IconState.NORMAL
            ),
            isInCustomFontMode = false,
            translationIconState = IconMode.TranslationMode(
                iconState = IconState.NORMAL
            ),
            writingAssistantIconState = IconMode.WritingAssistantMode(
                iconState = IconState.NORMAL,
                typingIconState = IconState.NORMAL,
                showAiOptionInsteadOfTranslationIcon = false,
                showTypingAiOption = false,
            ),
            dynamicIconState = IconMode.DynamicMode(
                iconState = IconState.NORMAL,
                iconType = DynamicIconType.SETTINGS,
            ),
            micIconState = IconMode.MicMode(
                iconState = IconState.NORMAL,
                iconType = MicIconType.NORMAL,
            ),
            emojiButtonState = IconMode.EmojiMode(
                iconState = IconState.NORMAL
            ),
            gifButtonState = IconMode.GifMode(
                iconState = IconState.NORMAL
            ),
            textStickerButtonState = IconMode.TextStickerMode(
                iconState = IconState.NORMAL
            ),
            settingsButtonState = IconMode.SettingsMode(
                iconState = IconState.NORMAL
            ),
            stickerButtonState = IconMode.StickerMode(
                iconState = IconState.NORMAL
            ),
            clipboardButtonState = IconMode.ClipboardMode,
            customFontButtonState = IconMode.CustomFontMode(
                iconState = IconState.NORMAL
            ),
            writingAssistantButtonState = IconMode.WritingAssistantMode(
                iconState = IconState.NORMAL,
                typingIconState = IconState.NORMAL,
                showAiOptionInsteadOfTranslationIcon = false,
                showTypingAiOption = false,
            ),
            keySize = KeySize(
                alignEmojisToKeys = false,
                keyWidth = 0,
                keyboardLeftPadding = 0,
                keyboardRightPadding = 0,
                horizontalGap = 0,
                horizontalGapHalfed = 0,
            ),
            page = IconsPage.NORMAL
        )
    }

    /**
     * `horizontalGapHalfed` is its own field and is not computed from `horizontalGap`, so whoever
     * builds a `KeySize` has to set both.
     */
    data class KeySize(
        val alignEmojisToKeys: Boolean,
        val keyWidth: Int,
        val keyboardLeftPadding: Int,
        val keyboardRightPadding: Int,
        val horizontalGap: Int,
        val horizontalGapHalfed: Int,
    )

    /**
     * In the empty state both the promotion and its animation composition are null.
     */
    data class PromotedItemState(
        val promotedItem: Promotion?,
        val lottieComposition: LottieComposition?,
    ) {
        companion object {
            private val EMPTY = PromotedItemState(null, null)
            /**
             * Returns one shared instance on every read instead of allocating a new empty state.
             */
            val empty: PromotedItemState
                get() = EMPTY
        }
    }

    data class QuickMessageState(
        val isCricketQuickMessage: Boolean,
        val iconState: CollapsedIconState,
    ) {
        /**
         * `quickMessageIcon` can be null, and `DEFAULT` leaves it null with animation `OFF`.
         */
        data class CollapsedIconState(
            val quickMessageIcon: Drawable?,
            val quickMessageIconAnimation: QuickMessages.Companion.AnimationType,
            val quickMessageCollapsedAnimCallId: Long,
            val seenQuickMessageCollapsedAnimCallId: Long,
        )
    }

    /**
     * Every page except `NORMAL` and `TRANSLATION_NORMAL_PAGE` counts as a special page in
     * `isNormalIconsPage`.
     */
    enum class IconsPage {
        CUSTOM_FONT,

        REVERT_SUGGESTION,

        QUICK_PASTE,

        VOICE_VIDEO_PROMPT,

        EXPANDED_QUICK_MESSAGE,

        TYPING,

        AUTO_FILL,

        NORMAL,

        TRANSLATION_NORMAL_PAGE,
        ;

        /**
         * The `when` has no `else` branch, so adding a constant stops compilation until the new
         * page is placed in one of the two groups.
         */
        val isNormalIconsPage: Boolean
            get() = when (this) {
                CUSTOM_FONT,
                REVERT_SUGGESTION,
                QUICK_PASTE,
                VOICE_VIDEO_PROMPT,
                EXPANDED_QUICK_MESSAGE,
                TYPING,
                AUTO_FILL -> false

                NORMAL,
                TRANSLATION_NORMAL_PAGE -> true
            }
    }

    /**
     * `hasContent` is computed once, from the arguments each subclass passes to this constructor,
     * and is exposed only through `isNotEmpty`.
     */
    sealed class RevertedSuggestionState(
        /**
         * Denotes whether the reverted suggestion state has content or not.
         */
        private val hasContent: Boolean,
    ) {
        /**
         * Each subclass supplies its own `timestamp`, and `Empty` fixes it at 0.
         */
        abstract val timestamp: Long

        val isNotEmpty: Boolean
            get() = hasContent

        /**
         * Has content only when both words are non-blank. For example, `wordEn` "hi" with `wordMl`
         * " " gives `isNotEmpty` false.
         */
        data class RevertWordSuggestion(
            /** Denotes the recently reverted english word */
            val wordEn: String,
            /** Denotes the recently reverted malayalam word */
            val wordMl: String,
        ) : RevertedSuggestionState(wordEn.isNotBlank() && wordMl.isNotBlank()) {
            /**
             * Declared in the body and not in the constructor, so `equals`, `hashCode` and
             * `toString` ignore it. Two reverts of the same words compare equal even when their
             * times differ, and `copy()` runs the constructor again, which records a new time.
             */
            override val timestamp = System.currentTimeMillis()
        }

        /**
         * Has content only when `wordToRevert` is non-blank.
         */
        data class GestureBackspace(
            val wordToRevert: String,
        ) : RevertedSuggestionState(
            hasContent = wordToRevert.isNotBlank(),
        ) {
            /**
             * Taken at construction, with the same `equals` and `copy()` behaviour as in
             * `RevertWordSuggestion`.
             */
            override val timestamp = System.currentTimeMillis()
        }

        /**
         * Always reports no content. Its timestamp of 0 is lower than any real clock reading
         * stored by the other subclasses.
         */
        data object Empty : RevertedSuggestionState(false) {
            override val timestamp: Long = 0
            override fun toString(): String = "EMPTY"
        }
    }

    data class StickerSuggestionState(
        val isShowingAnyStickerSuggestion: Boolean,
        val isShowingTextStickerSuggestion: Boolean,
        val isShowingGarneFenSuggestion: Boolean,
    )

    /**
     * Exactly one of the three variants is active at a time, and only `Loading` reports
     * `isLoading` as true.
     */
    sealed interface SuggestionState {
        val suggestions: List<SuggestedWord>
        val showAddNewWordButton: Boolean
        val suggestionToHighlight: String?
        val suggestionType: CandidateLayout
        val isLoading: Boolean

        /**
         * Has the same fields as `Loading` except `isLoading`, and differs from it in `toString`.
         */
        data object Empty : SuggestionState {
            override val suggestions: List<SuggestedWord> = emptyList()
            override val suggestionToHighlight: String? = null
            override val showAddNewWordButton: Boolean = false
            override val suggestionType: CandidateLayout = CandidateLayout.PROD
            override val isLoading: Boolean = false

            override fun toString(): String = "EMPTY"
        }

        data object Loading : SuggestionState {
            override val suggestions: List<SuggestedWord> = emptyList()
            override val suggestionToHighlight: String? = null
            override val showAddNewWordButton: Boolean = false
            override val suggestionType: CandidateLayout = CandidateLayout.PROD
            override val isLoading: Boolean = true

            override fun toString(): String = "LOADING"
        }

        /**
         * The raw list is kept private, and `suggestions` is derived from it once, at
         * construction. Because the raw list is a constructor parameter, equality compares the
         * list as given, not the reordered one.
         */
        data class LOADED(
            private val suggestionsList: List<SuggestedWord>,
            override val showAddNewWordButton: Boolean,
            override val suggestionToHighlight: String?,
            override val suggestionType: CandidateLayout,
        ) : SuggestionState {

            // Fixed width layouts keep the first three suggestions and move a leading
            // next word suggestion to the second place
            override val suggestions: List<SuggestedWord> = suggestionsList.let {
                // Example with a fixed width layout: [A (next word), B, C, D] becomes [B, A, C],
                // while [A, B, C, D] becomes [A, B, C].
                if (suggestionType.isFixedWidthNoScroll) {
                    val suggestions = it
                    // `getOrNull` avoids index errors when the list has fewer than three entries,
                    // and any missing slot is null.
                    val s0 = suggestions.getOrNull(0)
                    val s1 = suggestions.getOrNull(1)
                    val s2 = suggestions.getOrNull(2)

                    if (s0 != null && s0.isNextWordSuggestion) {
                        // `listOfNotNull` drops the missing slots, so [A (next word)] stays [A]
                        // and [A (next word), B] becomes [B, A].
                        listOfNotNull(s1, s0, s2)
                    } else {
                        listOfNotNull(s0, s1, s2)
                    }
                } else {
                    // Layouts that are not fixed width pass the list through unchanged, at any
                    // length.
                    it
                }
            }

            /**
             * Set to false because a `LOADED` state has already received its suggestions.
             */
            override val isLoading: Boolean = false
        }
    }
}
