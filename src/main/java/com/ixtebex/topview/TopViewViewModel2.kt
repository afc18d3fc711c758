/*
 * Drives the keyboard's top bar: private flags, set through setters and user callbacks, are
 * combined with settings, remote flags and controller queries into an immutable TopViewState.
 * Every change goes through notifyStateChanged, which rebuilds that state and pushes it to
 * attached StateListeners only when it differs from the previous one. Click handlers log
 * analytics, forward the action to the TopViewCallbacks listener, usually close open popups, and
 * then renotify. Suggestions move from Empty to a delayed Loading state to LOADED. A promoted item
 * is fetched asynchronously as a Lottie animation when an editor starts.
 */
package com.ixtebex.topview

import com.airbnb.lottie.LottieCompositionFactory
import analytics.AnalyticsEvent
import android.content.Context
import android.os.Build
import android.view.inputmethod.EditorInfo
import app.analytics2.EventLogger
import app.clipboard.ClipboardController
import app.common.AppUtils
import app.common.TraceLogger
import app.flags.ExperimentVariants
import app.flags.RemoteConfig
import app.font.FeatureFlags
import app.keyboard.analytics.KeyboardSession
import app.keyboard.analytics.RawAnalytics
import app.promo.PromoCardRenderer
import app.promo.PromotedItemManager
import app.promo.Promotion
import app.res.Dimens
import app.res.Integers
import app.res.ResourceMarker
import app.settings.KeyboardSettings
import candidates.CandidateLayout
import com.ixtebex.quickmessages.QuickMessageController
import com.ixtebex.quickmessages.QuickMessages
import com.ixtebex.topview.unifiedmenu.UnifiedMenuViewModel
import talrerel.TalreRel
import belrilix.InlineSuggestionsHelper
import inputlayout.picker.InputMode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import app.unifiedmenu.UnifiedMenuHint
import app.suggestions2.SuggestedWords
import app.menu.DynamicIconType
import app.menu.IconState
import app.menu.MicIconType
import app.menu.UnifiedMenuIconType
import kotlin.math.roundToInt

/**
 * The listener receives forwarded actions and is also queried while a state is built, so its
 * answers, such as voice input or keyboard lock, shape the page and icons; context is kept for
 * resources and PromotedItemManager lookups.
 */
class TopViewViewModel2(
    context: Context,
    private val listener: TopViewCallbacks,
    private val quickMessagesController: QuickMessageController,
    private val clipboardController: ClipboardController,
    private val autoFillSuggestionsController: InlineSuggestionsHelper,
) : TopViewViewModel {
    private val context: Context = context

    /**
     * Assigned last in init, because buildState reads the layout fields computed there; afterwards
     * only notifyStateChanged replaces it.
     */
    private var state: TopViewState

    private val suggestionsController: InlineSuggestionsHelper
        = autoFillSuggestionsController

    override fun getQuickMessagesController(): QuickMessageController = quickMessagesController

    override fun getClipboardController(): ClipboardController = clipboardController

    override fun getState(): TopViewState = state

    override fun getSuggestionsController(): InlineSuggestionsHelper = suggestionsController

    /**
     * Listeners are notified in the order they were attached; an ArrayList allows the same
     * listener to be added twice, in which case it is called twice per change.
     */
    private val stateListeners: ArrayList<StateListener> = arrayListOf()
    /**
     * Handle to the most recent 200 ms loading timer; cancelling an already finished job has no
     * effect.
     */
    private var suggestionLoadingJob: Job? = null
    /**
     * Moves from Empty to Loading (set by the timer) to LOADED (set by onSuggestionsUpdated);
     * resetSuggestionState returns it to Empty.
     */
    private var suggestionState: TopViewState.SuggestionState = TopViewState.SuggestionState.Empty
    /**
     * A non-empty value whose timestamp is under 10 seconds old turns the page into
     * REVERT_SUGGESTION.
     */
    private var revertState: TopViewState.RevertedSuggestionState = TopViewState.RevertedSuggestionState.Empty
    private var promotedItem: TopViewState.PromotedItemState = TopViewState.PromotedItemState.empty
    private var translationEnabled = false
    private val keyboardRightPadding: Int
    private val keyboardLeftPadding: Int
    private val horizontalGapHalfed: Int
    private val horizontalGap: Int
    private val alignThreshold: Int
    private val keyWidth: Int
    /**
     * Passed into the collapsed quick message icon state together with the two ids below.
     */
    private var quickMessageAnimation: QuickMessages.Companion.AnimationType = QuickMessages.Companion.AnimationType.OFF
    /**
     * Starts at -1 and is incremented by each setQuickMessageAnimation, so the first call yields
     * 0; because the id changes, setting the same animation type again still produces an unequal
     * state and a notification.
     */
    private var quickMessageAnimationCount: Long = -1L
    /**
     * Written by markQuickMessageAnimCallIdAsSeen without notifying; it is carried into the next
     * state built.
     */
    private var seenQuickMessageCollapsedAnimCallId: Long = -1L
    /**
     * Copied into the next LOADED suggestion state; changing it does not notify on its own.
     */
    private var suggestionsWordPrefix: String? = null
    private var suggestionsLoading = false
    /**
     * Holds the animation URL of the promotion whose Lottie download is in flight, or null; it
     * both blocks a duplicate download of the same URL and lets the completion callback tell
     * whether its result is still wanted.
     */
    private var pendingPromotedAppPackage: String? = null
    private var backNavigationEnabled = false

    /**
     * Inline autofill suggestions need API level 30; the page is also suppressed while suggestions
     * are dismissed or a text sticker is active.
     */
    private fun isAutoFillAvailable(): Boolean =
        Build.VERSION.SDK_INT >= 30 &&
            autoFillSuggestionsController.isShowingSuggestions &&
            !suggestionsDismissed &&
            !textStickerActive

    /**
     * True when the last onSuggestionsUpdated carried at least one word; quick paste is hidden
     * while this is true, unless suggestionsRestored is set.
     */
    private var hasSuggestions = false
    /**
     * False switches the page to TYPING; updateSuggestionsState clears it outside password fields,
     * and resetRevertState and onSettingsChanged set it back.
     */
    private var suggestionsReady = true
    /**
     * Password fields count as disabled here, which greys out the emoji, GIF and sticker buttons.
     */
    private fun isFieldEnabled(): Boolean = !KeyboardSettings.getInstance().stateHolder.inputAttributes.isPasswordField

    /**
     * The text sticker button is disabled while a promoted item is shown, even when the listener
     * allows text stickers.
     */
    private fun isTextStickerAvailable(): Boolean = listener.canShowTextSticker() && !promotedItemShown

    /**
     * True while the custom font page is open; it takes priority over every other page and hides
     * the suggestions bar.
     */
    private var customFontShowing = false
    /**
     * Loaded from remote config in onSettingsChanged; the red-dot highlight of the font, sticker
     * and translation icons, and the writing assistant mode, depend on it.
     */
    private var showRedDot = false
    private var suggestionsDismissed = false
    /**
     * Set only by onFeatureUnlocked; it lets quick paste appear even though suggestions exist.
     */
    private var suggestionsRestored = false
    private var textStickerActive = false
    private var textStickerShown = false
    private var promotedItemShown = false
    /**
     * Written without notifying; the mic icon picks it up on the next rebuild.
     */
    private var voiceMenuRequested = false

    init {
        // getFraction multiplies the resource fraction by the base given, so each value below is a
        // share of the screen or keyboard width in pixels.
        val screenWidth = AppUtils.getScreenWidth(context)
        val rightPadding = context.resources.getFraction(Integers.keyboard_right_padding, screenWidth, screenWidth).toInt()
        val leftPadding = context.resources.getFraction(Integers.keyboard_left_padding, screenWidth, screenWidth).toInt()
        // The side gap is a share of the width left after both paddings, and it is added to each
        // padding reported in the state, but it is not subtracted from keyboardWidth below.
        val moreGap = context.resources.getFraction(Integers.keyboard_side_gap, screenWidth - leftPadding - rightPadding, screenWidth - leftPadding - rightPadding).toInt()
        this.keyboardRightPadding = rightPadding + moreGap
        this.keyboardLeftPadding = leftPadding + moreGap

        // Example: with a 1080 px screen and 20 px padding on each side, keyboardWidth is 1040; if
        // the key fraction gave 104.0 and the gap 9, keyWidth becomes 95 and horizontalGapHalfed
        // becomes 5, since roundToInt rounds 4.5 up.
        val keyboardWidth = screenWidth - leftPadding - rightPadding
        val keyWidth = context.resources.getFraction(Integers.key_width, keyboardWidth, keyboardWidth)
        val horizontalGap = context.resources.getFraction(Integers.key_horizontal_gap, keyboardWidth, keyboardWidth).toInt()
        this.keyWidth = (keyWidth - horizontalGap).roundToInt()
        this.horizontalGapHalfed = (horizontalGap / 2f).roundToInt()
        this.horizontalGap = horizontalGap

        // Icons are aligned to keys only when a key is wider than this threshold and the
        // center-icons setting is on.
        this.alignThreshold = context.resources.getDimensionPixelSize(Dimens.top_view_align_threshold)
        this.state = buildState()
    }

    /**
     * Does not notify; the back icon only appears on the next state rebuild.
     */
    fun setBackNavigationEnabled(enabled: Boolean) {
        backNavigationEnabled = enabled
    }

    fun isBackNavigationEnabled(): Boolean = backNavigationEnabled

    /**
     * Whether listeners are called depends on TopViewState's equals: identical rebuilt states are
     * dropped. The list is copied first, so a listener may attach or detach others from inside its
     * callback.
     */
    fun notifyStateChanged() {
        TraceLogger.Companion.startTrace(false, 100, ResourceMarker() as common.StringSupplier<String>)
        val previousState = state
        state = buildState()
        if (previousState != state) {
            onStateChanged(state)
            for (listener in stateListeners.toList()) {
                listener.onStateChanged(state)
            }
        }
    }

    /**
     * Pages are picked in priority order; for example, with clips in the clipboard, no
     * suggestions, no dismissal and no revert in the last 10 seconds, QUICK_PASTE wins even if
     * voice input is active. The open custom font page beats everything else.
     */
    private fun buildState(): TopViewState {
        val quickMessageReady = quickMessagesController.canSend()
        val quickMessageCricketCta = quickMessagesController.isCurrentAvailable()
        // The expanded quick message page appears only for a sendable message that is not the
        // currently available special offer.
        val expandedShown = quickMessageReady && !quickMessageCricketCta
        // TRANSLATION_NORMAL_PAGE is chosen only when the voice input that is active is also
        // allowed in this field; the mic icon then switches to its translation variant.
        val micActive = listener.isVoiceInputActive() && isVoiceTypingAvailable()
        val customFontMode = buildCustomFontMode()
        val iconsPage = when {
            customFontShowing -> TopViewState.IconsPage.CUSTOM_FONT
            isRevertSuggestionActive() -> TopViewState.IconsPage.REVERT_SUGGESTION
            isQuickPasteAvailable() -> TopViewState.IconsPage.QUICK_PASTE
            isTypingState() -> TopViewState.IconsPage.TYPING
            listener.isVoiceVideoPromptEnabled() -> TopViewState.IconsPage.VOICE_VIDEO_PROMPT
            expandedShown -> TopViewState.IconsPage.EXPANDED_QUICK_MESSAGE
            isAutoFillAvailable() -> TopViewState.IconsPage.AUTO_FILL
            micActive -> TopViewState.IconsPage.TRANSLATION_NORMAL_PAGE
            else -> TopViewState.IconsPage.NORMAL
        }
        // The writing assistant mode is computed by the listener from the red-dot flag and the
        // page already chosen, so the page must be settled first.
        val writingAssistantMode = listener.buildWritingAssistantMode(showRedDot, iconsPage)
        // The same mode objects fill both the icon and button fields, so the two always agree.
        val stickerMode = buildStickerMode()
        val clipboardMode = IconMode.ClipboardMode
        // The bar is shown only while the keyboard is unlocked and the custom font page is closed.
        return TopViewState(
            shouldShowTopView = canShowSuggestionsBar(),
            promotedItemState = promotedItem,
            suggestionState = suggestionState,
            revertedSuggestionState = revertState,
            stickerSuggestionState = TopViewState.StickerSuggestionState(isTextStickerVisible(), textStickerShown, promotedItemShown),
            quickMessageState = TopViewState.QuickMessageState(
                isCricketQuickMessage = quickMessagesController.isCricketMessage(),
                iconState = TopViewState.QuickMessageState.CollapsedIconState(
                    quickMessageIcon = quickMessagesController.iconState.drawable,
                    quickMessageIconAnimation = quickMessageAnimation,
                    quickMessageCollapsedAnimCallId = quickMessageAnimationCount,
                    seenQuickMessageCollapsedAnimCallId = seenQuickMessageCollapsedAnimCallId,
                ),
            ),
            unifiedMenuIconState = buildUnifiedMenuMode(),
            stickerIconState = stickerMode,
            clipboardIconState = clipboardMode,
            customFontIconState = customFontMode,
            isInCustomFontMode = customFontShowing,
            translationIconState = buildTranslationMode(),
            writingAssistantIconState = writingAssistantMode,
            dynamicIconState = buildDynamicMode(),
            micIconState = buildMicMode(iconsPage),
            emojiButtonState = buildEmojiMode(),
            gifButtonState = buildGifMode(),
            textStickerButtonState = buildTextStickerMode(),
            settingsButtonState = IconMode.SettingsMode(IconState.NORMAL),
            stickerButtonState = stickerMode,
            clipboardButtonState = clipboardMode,
            customFontButtonState = customFontMode,
            writingAssistantButtonState = writingAssistantMode,
            keySize = TopViewState.KeySize(
                alignEmojisToKeys = KeyboardSettings.getInstance().stateHolder.centerTopViewIcons && keyWidth > alignThreshold,
                keyWidth = keyWidth,
                keyboardLeftPadding = keyboardLeftPadding,
                keyboardRightPadding = keyboardRightPadding,
                horizontalGap = horizontalGap,
                horizontalGapHalfed = horizontalGapHalfed,
            ),
            page = iconsPage,
        )
    }

    private fun buildEmojiMode(): IconMode.EmojiMode =
        IconMode.EmojiMode(if (!isFieldEnabled()) IconState.DISABLED_FOR_FIELD else IconState.NORMAL)

    /**
     * The back icon wins over incognito, which wins over the plain menu icon.
     */
    private fun buildUnifiedMenuMode(): IconMode.UnifiedMenuMode {
        val icon = when {
            backNavigationEnabled -> UnifiedMenuIconType.BACK
            KeyboardSettings.getInstance().stateHolder.inputAttributes.isIncognito -> UnifiedMenuIconType.INCOGNITO
            else -> UnifiedMenuIconType.MENU
        }
        // The intro highlight wins over the loading highlight, and isSuggestionsLoadingVisible
        // also returns false during the intro, so the two never compete.
        val state = when {
            isUnifiedMenuIntroActive() -> IconState.ICON_HIGHLIGHT
            isSuggestionsLoadingVisible() -> IconState.CHAT_BOT_HIGHLIGHT
            else -> IconState.NORMAL
        }
        return IconMode.UnifiedMenuMode(state, icon)
    }

    private fun buildGifMode(): IconMode.GifMode =
        IconMode.GifMode(if (!isFieldEnabled()) IconState.DISABLED_FOR_FIELD else IconState.NORMAL)

    /**
     * Restricted and password fields rule out voice typing even when the feature exists.
     */
    private fun isVoiceTypingAvailable(): Boolean {
        val state = KeyboardSettings.getInstance().stateHolder.inputAttributes
        return !(state.isRestrictedField || state.isPasswordField) && TalreRel.isAvailable(TalreRel.Feature.ANY_VOICE_TYPING)
    }

    /**
     * Highlighted when voice input is enabled and allowed in the field but not running right now.
     */
    private fun isVoiceTypingHighlighted(): Boolean =
        isVoiceTypingAvailable() &&
            listener.isVoiceInputEnabled() &&
            !listener.isVoiceInputActive()

    private fun isVoiceMenuActive(): Boolean =
        voiceMenuRequested &&
            isVoiceTypingAvailable()

    /**
     * Checked from the broadest reason to the narrowest: feature missing, then field not allowed,
     * then highlight, then the requested voice menu.
     */
    private fun buildMicMode(iconsPage: TopViewState.IconsPage): IconMode.MicMode {
        val state = when {
            !TalreRel.isAvailable(TalreRel.Feature.ANY_VOICE_TYPING) -> IconState.UNSUPPORTED
            !isVoiceTypingAvailable() -> IconState.DISABLED_FOR_FIELD
            isVoiceTypingHighlighted() -> IconState.ICON_HIGHLIGHT
            isVoiceMenuActive() -> IconState.CHAT_BOT_HIGHLIGHT
            else -> IconState.NORMAL
        }
        val iconType = if (iconsPage == TopViewState.IconsPage.TRANSLATION_NORMAL_PAGE) {
            MicIconType.TRANSLATION
        } else {
            MicIconType.NORMAL
        }
        return IconMode.MicMode(state, iconType)
    }

    /**
     * Only the icon type varies: a sendable quick message beats a loaded promoted item, which
     * beats the features menu experiment; otherwise the settings icon is used.
     */
    private fun buildDynamicMode(): IconMode.DynamicMode {
        val iconType = when {
            quickMessagesController.canSend() -> DynamicIconType.QUICK_MESSAGE
            promotedItem.promotedItem != null -> DynamicIconType.PROMOTED_ITEM
            ExperimentVariants.featuresPageVariant.isEnabled -> DynamicIconType.FEATURES_MENU
            else -> DynamicIconType.SETTINGS
        }
        return IconMode.DynamicMode(IconState.NORMAL, iconType)
    }

    /**
     * Quick paste needs stored clips and is hidden while suggestions are showing (unless restored)
     * or dismissed.
     */
    private fun isQuickPasteAvailable(): Boolean =
        clipboardController.hasClips() &&
            (!hasSuggestions || suggestionsRestored) &&
            !suggestionsDismissed

    private fun isCustomFontEnabled(): Boolean =
        TalreRel.isAvailable(TalreRel.Feature.CUSTOM_FONT) &&
            KeyboardSettings.getInstance().stateHolder.inputAttributes.isTextTransformSupported

    private fun buildCustomFontMode(): IconMode.CustomFontMode {
        val state = when {
            !isCustomFontEnabled() -> IconState.DISABLED_FOR_FIELD
            // The red dot shows only while the setting still flags the font as new and remote
            // config enables red dots; onCustomFontClicked clears the setting.
            KeyboardSettings.getInstance().isShowCustomFontOn && showRedDot -> IconState.RED_DOT_HIGHLIGHT
            else -> IconState.NORMAL
        }
        return IconMode.CustomFontMode(state)
    }

    private fun buildStickerMode(): IconMode.StickerMode {
        val state = when {
            !isFieldEnabled() -> IconState.DISABLED_FOR_FIELD
            // The sticker red dot lasts until the first sticker click records it in the settings.
            !KeyboardSettings.getInstance().isStickerClicked && showRedDot -> IconState.RED_DOT_HIGHLIGHT
            else -> IconState.NORMAL
        }
        return IconMode.StickerMode(state)
    }

    private fun buildTextStickerMode(): IconMode.TextStickerMode =
        IconMode.TextStickerMode(if (!isTextStickerAvailable()) IconState.DISABLED_FOR_FIELD else IconState.NORMAL)

    /**
     * Translation is unsupported until onSettingsChanged reads the remote flag as true; it is then
     * disabled in fields without text transform support.
     */
    private fun buildTranslationMode(): IconMode.TranslationMode {
        val state = when {
            !translationEnabled -> IconState.UNSUPPORTED
            !KeyboardSettings.getInstance().stateHolder.inputAttributes.isTextTransformSupported -> IconState.DISABLED_FOR_FIELD
            KeyboardSettings.getInstance().isTranslationNew && showRedDot -> IconState.RED_DOT_HIGHLIGHT
            else -> IconState.NORMAL
        }
        return IconMode.TranslationMode(state)
    }

    /**
     * A shown promoted item, or suggestions that are not ready, forces the TYPING page.
     */
    private fun isTypingState(): Boolean =
        promotedItemShown || !suggestionsReady

    // ===== State Change Callback =====

    private fun onStateChanged(state: TopViewState) {
    }

    // ===== Public API =====

    override fun attachListener(listener: StateListener) {
        // The new listener receives the current state at once, so it needs no separate initial
        // query.
        stateListeners.add(listener)
        listener.onStateChanged(state)
    }

    override fun detachListener(listener: StateListener) {
        // Removes one occurrence; a listener attached twice stays attached once.
        stateListeners.remove(listener)
    }

    // ===== User Actions =====

    override fun onSettingsClick() = openUnifiedMenu()

    override fun onMenuClick() {
        listener.onMenuClick()
    }

    /**
     * The popups are closed after the listener opens the clipboard, and the state is renotified
     * last.
     */
    override fun onClipboardClicked() {
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_clipboard"))
        EventLogger.logSimpleEvent(AnalyticsEvent.CLIPBOARD_ICON)
        listener.onClipboard()
        dismissOverlay()
        notifyStateChanged()
    }

    /**
     * Clears the font's new flag before the state rebuild, so the red dot disappears in the same
     * notification that opens the custom font page and hides the suggestions bar.
     */
    override fun onCustomFontClicked() {
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_customfont"))
        EventLogger.logSimpleEvent(AnalyticsEvent.SHORTCUT_FONT)
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SHORTCUTS, "shortcut_font", null)
        KeyboardSettings.getInstance().clearShowCustomFont()
        FeatureFlags.INSTANCE.selectStyle(KeyboardSettings.getInstance().selectedFontStyle)
        customFontShowing = true
        listener.onCustomFontShown()
        dismissOverlay()
        listener.onCustomFontOpened()
        notifyStateChanged()
    }

    override fun selectFont(fontName: String) {
        // The picker reports the chosen style by id or name; an unknown one keeps the saved id.
        val id = FeatureFlags.INSTANCE.availableStyles.firstOrNull { it.id == fontName || it.name == fontName }?.id
            ?: KeyboardSettings.getInstance().selectedFontStyle
        // The style is applied before it is saved, and the state is renotified only after both.
        FeatureFlags.INSTANCE.selectStyle(id)
        KeyboardSettings.getInstance().selectedFontStyle = id
        notifyStateChanged()
    }

    override fun loadFonts() {
        // The picker normally loads the styles off the main thread first; load here only if it has not.
        if (!FeatureFlags.INSTANCE.isAvailable) FeatureFlags.INSTANCE.loadStyles()
        FeatureFlags.INSTANCE.selectStyle(KeyboardSettings.getInstance().selectedFontStyle)
        notifyStateChanged()
    }

    /**
     * Marks translation as no longer new and forwards a translation back action; it neither
     * changes this model's flags nor notifies.
     */
    override fun onCustomFontBackClicked() {
        KeyboardSettings.getInstance().markTranslationNotNew()
        listener.onTranslationBack()
    }

    override fun onCustomFontBack() {
        // resetCustomFont already clears the showing flag and notifies; the notification after the
        // listener call emits only if something else changed meanwhile.
        resetCustomFont()
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("custom_font_back"))
        customFontShowing = false
        listener.onCustomFontBackClicked()
        notifyStateChanged()
    }

    override fun onTextStickerClicked() {
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_text_sticker"))
        EventLogger.logSimpleEvent(AnalyticsEvent.TEXT_STICKER_ICON_CLICKED)
        // Listeners see the flipped state before the callbacks listener is told of the toggle.
        textStickerShown = !textStickerShown
        notifyStateChanged()
        listener.onTextStickerToggled(textStickerShown)
    }

    /**
     * Despite its parameter, this records writing assistant use and logs the AI icon click;
     * visible only chooses the typing-nudge events, and no text sticker flag changes.
     */
    override fun setTextStickerVisible(visible: Boolean) {
        KeyboardSettings.getInstance().markWritingAssistantUsed()
        EventLogger.logSimpleEvent(AnalyticsEvent.AI_ICON_CLICKED)
        if (visible) {
            KeyboardSettings.getInstance().markWritingAssistantTypingNudges()
            EventLogger.logSimpleEvent(AnalyticsEvent.AI_TYPING_ICON_CLICKED)
            RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_ai_typing"))
        } else {
            RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_ai"))
        }
        listener.onAiClicked()
    }

    override fun onStickerClicked() {
        EventLogger.logSimpleEvent(AnalyticsEvent.SHORTCUT_STICKER)
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SHORTCUTS, "shortcut_clicked_sticker", null)
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_media"))
        // Stores the first click only, which permanently removes the sticker red dot.
        if (!KeyboardSettings.getInstance().isStickerClicked) {
            KeyboardSettings.getInstance().setPrefStickerClicked(true)
        }
        dismissOverlay()
        listener.onStickerClicked()
        notifyStateChanged()
    }

    override fun onEmojiClicked() = listener.onEmojiClicked()

    override fun onGifClicked() {
        EventLogger.logSimpleEvent(AnalyticsEvent.SHORTCUT_GIF)
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_gif"))
        listener.onGifClicked()
        notifyStateChanged()
    }

    /**
     * Logged as the long-press voice action but handled exactly like a mic tap.
     */
    override fun onTranslationClick() {
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_voice_long_press"))
        handleMicShortcut(AnalyticsEvent.SHORTCUT_MIC)
    }

    /**
     * true stands for the voice menu, false for a plain mic tap; only the logged events differ.
     */
    override fun setMicVoiceActive(active: Boolean) {
        RawAnalytics.onSessionEvent(
            KeyboardSession.UiEvent(
                if (active) "ic_voice_menu" else "ic_voice"
            )
        )
        handleMicShortcut(
            if (active) AnalyticsEvent.SHORTCUT_MIC_MENU else AnalyticsEvent.SHORTCUT_MIC
        )
    }

    override fun onSettingsClicked() {
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_settings"))
        EventLogger.logSimpleEvent(AnalyticsEvent.SHORTCUT_SETTINGS)
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SHORTCUTS, "shortcut_clicked_settings", null)
        dismissOverlay()
        listener.onSettings()
    }

    override fun onThemesClicked() {
        EventLogger.logSimpleEvent(AnalyticsEvent.SHORTCUT_THEMES)
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_themes"))
        listener.onThemesClicked()
        notifyStateChanged()
    }

    /**
     * A long press on the unified menu sends the current quick message straight away.
     */
    override fun onUnifiedMenuLongPressed() {
        quickMessagesController.sendCurrent(true)
    }

    override fun onMenuIconLongPressed() {
        EventLogger.logSimpleEvent(AnalyticsEvent.SHORTCUT_UNIFIED_MENU_LONG_PRESSED)
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_unified_menu_long_press"))
        openUnifiedMenu()
    }

    override fun onNumberPadClicked() {
        EventLogger.logSimpleEvent(AnalyticsEvent.SHORTCUT_NUMBER_PAD)
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_number_pad"))
        listener.onNumberPad()
        notifyStateChanged()
    }

    override fun onEmojiShortcutClicked() {
        EventLogger.logSimpleEvent(AnalyticsEvent.SHORTCUT_EMOJI)
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_emoji"))
        listener.onEmojiShortcut()
        notifyStateChanged()
    }

    override fun onFeaturesMenuClicked() {
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_features_menu"))
        EventLogger.logSimpleEvent(AnalyticsEvent.SHORTCUT_FEATURES_MENU)
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SHORTCUTS, "shortcut_clicked_features_menu", null)
        listener.onFeaturesMenu()
    }

    override fun onStickerAction() = listener.onStickerAction()

    override fun onTopViewAction() = listener.onTopViewAction()

    /**
     * A mic tap is the inactive case of setMicVoiceActive.
     */
    override fun onMicClick() = setMicVoiceActive(false)

    override fun onPillAction() {
        listener.onVoicePromptAction()
        notifyStateChanged()
    }

    override fun dismissPill() {
        listener.onVoicePromptDismissed()
        notifyStateChanged()
    }

    override fun dismissMenu() {
        dismissOverlay()
        listener.onClearClicked()
        notifyStateChanged()
    }

    override fun onVoicePromptShown() {
        EventLogger.logSimpleEvent(AnalyticsEvent.VOICE_PROMPT_SHOWN)
    }

    /**
     * Called only by the timer, so Loading appears only when no suggestions arrived within 200 ms.
     */
    private fun showSuggestionLoading() {
        suggestionState = TopViewState.SuggestionState.Loading
        notifyStateChanged()
    }

    private fun isSuggestionsLoadingVisible(): Boolean {
        if (isUnifiedMenuIntroActive()) {
            return false
        } else {
            return suggestionsLoading
        }
    }

    /**
     * The intro lasts while the menu is still flagged new, the feature is locked and the listener
     * reports the Lottie hint variant as shown.
     */
    private fun isUnifiedMenuIntroActive(): Boolean =
        KeyboardSettings.getInstance().isUnifiedMenuNew &&
            !listener.isFeatureUnlocked() &&
            listener.promoState() == UnifiedMenuHint.UnifiedMenuHintVariant.SHOWN_UNTIL_INTERACTION_V5_LOTTIE

    /**
     * Does not notify; the chat bot highlight changes on the next rebuild.
     */
    fun setSuggestionsLoading(loading: Boolean) {
        this.suggestionsLoading = loading
    }

    override fun onAddNewWordClicked() {
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("add_new_word"))
        EventLogger.logSimpleEvent(AnalyticsEvent.ADD_NEW_WORD_BUTTON_CLICKED)
        listener.onAddNewWord()
    }

    override fun onWordSelected(name: String) = listener.onWordSelected(name)

    override fun onSuggestionSelected(selected: SuggestedWords.SuggestedWord, index: Int) =
        listener.onSuggestionSelected(selected, index)

    override fun onSuggestionLongPressed(selected: SuggestedWords.SuggestedWord) = listener.onSuggestionLongPressed(selected)
    override fun onEmojiSuggestionsAction() = listener.onEmojiSuggestions()

    override fun onPromotedItemClicked(promotedItem: Promotion) {
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_promoted"))
        PromotedItemManager.getInstance(context).handleClick(promotedItem)
        listener.onPromoClicked(promotedItem)
    }

    /**
     * Only the two revert kinds do anything; any other subtype is ignored. The revert offer is
     * cleared afterwards without a notification.
     */
    override fun onRevertStateAction(state: TopViewState.RevertedSuggestionState) {
        if (state is TopViewState.RevertedSuggestionState.GestureBackspace) {
            handleGestureBackspace(state)
        } else {
            if (state is TopViewState.RevertedSuggestionState.RevertWordSuggestion) {
                handleWordRevert(state)
            }
        }
        this.revertState = TopViewState.RevertedSuggestionState.Empty
    }

    /**
     * Skipped entirely while a quick message is sendable, because that icon takes the dynamic
     * slot. A promotion without an animation clears the promoted item; one whose animation is
     * already downloading is not requested twice.
     */
    fun onEditorStarted(editorInfo: EditorInfo, promotedAppController: PromoCardRenderer) {
        if (!quickMessagesController.canSend()) {
            val promotion = PromotedItemManager.getInstance(context).getItemFor(editorInfo)
            if (promotion == null || promotion.animationUrl == null) {
                promotedItem = TopViewState.PromotedItemState.empty
                notifyStateChanged()
            } else if (pendingPromotedAppPackage != promotion.animationUrl) {
                pendingPromotedAppPackage = promotion.animationUrl
                // The animation URL doubles as the Lottie cache key.
                LottieCompositionFactory.fromUrl(context, promotion.animationUrl, promotion.animationUrl!!)
                    .addListener { composition: com.airbnb.lottie.LottieComposition ->
                        if (!quickMessagesController.canSend() &&
                            pendingPromotedAppPackage == promotion.animationUrl
                        ) {
                            if (promotion.logoUrl != null) {
                                promotedAppController.loadLogo(promotion.logoUrl!!)
                            }
                            PromotedItemManager.getInstance(context).markShown(promotion)
                            promotedItem =
                                TopViewState.PromotedItemState(
                                    promotion,
                                    composition
                                )
                            pendingPromotedAppPackage = null
                            notifyStateChanged()
                        }
                    }
                    .addFailureListener { pendingPromotedAppPackage = null }
            }
        }
    }

    /**
     * Does not notify; the seen id enters the state on the next rebuild.
     */
    override fun markQuickMessageAnimCallIdAsSeen(callId: Long) {
        seenQuickMessageCollapsedAnimCallId = callId
    }

    /**
     * A generic end event is always logged, then one event per input mode; in English mode the
     * glide variant is chosen if any current suggestion came from the gesture dictionary.
     */
    override fun onFirstAction() {
        EventLogger.logSimpleEvent(AnalyticsEvent.SUGGESTION_END)
        val logEvent = when (InputMode.currentSelectedMode) {
            InputMode.HANDWRITING -> AnalyticsEvent.SUGGESTION_END_HANDWRITING
            InputMode.NATIVE_LAYOUT, InputMode.NATIVE_LAYOUT_ALT_1 -> AnalyticsEvent.SUGGESTION_END_NATIVE_LAYOUT
            InputMode.TRANSLITERATION -> AnalyticsEvent.SUGGESTION_END_TRANSLITERATION
            InputMode.ENGLISH -> {
                val hasGesture: Boolean = suggestionState.suggestions.any {
                    it.sourceDict.mDictType == "gesture"
                }
                if (hasGesture) {
                    AnalyticsEvent.SUGGESTION_END_EN_GLIDE
                } else {
                    AnalyticsEvent.SUGGESTION_END_EN
                }
            }
        }
        EventLogger.logSimpleEvent(logEvent)
    }

    // ===== Helper Methods =====

    fun setPromotedItemShown(shown: Boolean) {
        promotedItemShown = shown
        notifyStateChanged()
    }

    fun setTextStickerActive(active: Boolean) {
        textStickerActive = active
        notifyStateChanged()
    }

    /**
     * The sticker suggestion counts as visible while either a promoted item or the text sticker is
     * shown.
     */
    private fun isTextStickerVisible(): Boolean = promotedItemShown || textStickerShown

    fun setTextStickerShown(shown: Boolean) {
        textStickerShown = shown
        notifyStateChanged()
    }

    /**
     * Stops the loading timer first, so a late timer cannot overwrite the loaded words with
     * Loading.
     */
    fun onSuggestionsUpdated(
        suggestions: SuggestedWords,
        showAddNewWordButton: Boolean,
        suggestionType: CandidateLayout,
    ) {
        cancelSuggestionLoadingTimer()
        hasSuggestions = suggestions.words.isNotEmpty()

        suggestionState =
            TopViewState.SuggestionState.LOADED(
                suggestions.words,
                showAddNewWordButton,
                suggestionsWordPrefix,
                suggestionType,
            )

        // An empty result clears the dismissal so quick paste and autofill can come back; a
        // non-empty one goes through updateSuggestionsState.
        if (hasSuggestions) {
            updateSuggestionsState()
        } else {
            suggestionsDismissed = false
            notifyStateChanged()
        }
    }

    /**
     * Outside password fields, incoming suggestions set the TYPING page and mark suggestions
     * dismissed, which hides quick paste and autofill; in password fields the bar stays ready.
     */
    private fun updateSuggestionsState() {
        if (KeyboardSettings.getInstance().stateHolder.inputAttributes.isPasswordField) {
            suggestionsReady = true
        } else {
            suggestionsReady = false
            suggestionsDismissed = true
        }
        notifyStateChanged()
    }

    /**
     * Notifies only when an offer was actually cleared, so calling it with no offer is silent.
     */
    fun revertSuggestionStateIfNeeded() {
        val oldState = revertState
        this.revertState = TopViewState.RevertedSuggestionState.Empty
        if (oldState != this.revertState) {
            notifyStateChanged()
        }
    }

    fun clearRevertedSuggestion() {
        revertSuggestionStateIfNeeded()
    }

    fun setQuickMessageAnimation(animation: QuickMessages.Companion.AnimationType) {
        quickMessageAnimation = animation
        quickMessageAnimationCount++
        notifyStateChanged()
    }

    fun onSuggestionReverted() {
        revertState = TopViewState.RevertedSuggestionState.Empty
        updateSuggestionsState()
    }

    fun setVoiceMenuRequested(requested: Boolean) {
        this.voiceMenuRequested = requested
    }

    fun setSuggestionsWordPrefix(wordPrefix: String?) {
        suggestionsWordPrefix = wordPrefix
    }

    /**
     * A non-empty offer is kept only outside restricted fields; otherwise any old offer is
     * cleared.
     */
    fun onRevertedSuggestionStateChanged(revertedSuggestionState: TopViewState.RevertedSuggestionState) {
        if (revertedSuggestionState.isNotEmpty &&
            !KeyboardSettings.getInstance().stateHolder.inputAttributes.isRestrictedField
        ) {
            revertState = revertedSuggestionState
            notifyStateChanged()
        } else {
            revertSuggestionStateIfNeeded()
        }
    }

    /**
     * Restores suggestions: the dismissal ends and quick paste may show even though suggestions
     * exist.
     */
    fun onFeatureUnlocked() {
        suggestionsDismissed = false
        suggestionsRestored = true
        revertState = TopViewState.RevertedSuggestionState.Empty
        dismissOverlay()
        notifyStateChanged()
    }

    fun onMenuRequested() {
        notifyStateChanged()
    }

    override fun onUnifiedMenuFromTopView() {
        listener.onUnifiedMenu()
        notifyStateChanged()
    }

    /**
     * Clears the menu's new flag before opening it, so the intro highlight is gone in the
     * notification that follows.
     */
    private fun openUnifiedMenu() {
        dismissOverlay()
        EventLogger.logSimpleEvent(AnalyticsEvent.SHORTCUT_UNIFIED_MENU)
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("ic_unified_menu"))
        KeyboardSettings.getInstance().hideUnifiedMenuNew()
        listener.openUnifiedMenu(UnifiedMenuViewModel.UnifiedMenuMode.getDefault())
        notifyStateChanged()
    }

    /**
     * The mic highlight setting is one-shot: the first mic use turns it off for good.
     */
    private fun handleMicShortcut(trackedEvent: AnalyticsEvent) {
        EventLogger.logSimpleEvent(trackedEvent)
        EventLogger.logEventWithCategoryAndVariant(AnalyticsEvent.SHORTCUTS, "shortcut_clicked_mic", null)
        dismissOverlay()
        if (KeyboardSettings.getInstance().isMicHighlighted) {
            KeyboardSettings.getInstance().isMicHighlighted = false
        }
        listener.onMicRequested()
        notifyStateChanged()
    }

    /**
     * Resets per-session flags and rereads both remote flags; the custom font page survives only
     * while the keyboard is in the foreground. resetCustomFont and resetSuggestionState each
     * notify, and a final notification follows after the red-dot flag is read.
     */
    fun onSettingsChanged(isInForeground: Boolean) {
        autoFillSuggestionsController.dismiss()
        suggestionsDismissed = false
        textStickerActive = false
        suggestionsReady = true
        promotedItem = TopViewState.PromotedItemState.empty
        suggestionsRestored = false
        revertState = TopViewState.RevertedSuggestionState.Empty
        translationEnabled = RemoteConfig.getBoolean("enable_translation")
        if (!isInForeground) {
            resetCustomFont()
        }
        resetSuggestionState()
        dismissOverlay()
        showRedDot = RemoteConfig.getBoolean("show_red_dot_in_topview")
        notifyStateChanged()
    }

    fun resetSuggestionState() {
        hasSuggestions = false
        suggestionState = TopViewState.SuggestionState.Empty
        notifyStateChanged()
    }

    /** Back to the plain top bar: no custom font page, no revert offer, no suggestions. */
    fun reset() {
        // Each step notifies separately, so listeners may see up to three intermediate states.
        resetCustomFont()
        resetRevertState()
        resetSuggestionState()
    }

    fun resetCustomFont() {
        FeatureFlags.clearSelectedStyle()
        customFontShowing = false
        notifyStateChanged()
    }

    private fun dismissOverlay() {
        listener.dismissPopups()
    }

    private fun canShowSuggestionsBar(): Boolean =
        !listener.isKeyboardLocked() && !customFontShowing

    /** A finger sliding over the keys closes the popups over the top bar so they do not cover it. */
    fun setMoving(isMoving: Boolean) {
        if (isMoving) dismissOverlay()
    }

    /** The layout chooser opens over the keys: the popups over the top bar close meanwhile. */
    fun setChooserShown(shown: Boolean) {
        if (shown) dismissOverlay()
    }

    /**
     * resetRevertState sets suggestions ready and notifies, which publishes the dismissal too.
     */
    fun dismissSuggestions() {
        suggestionsDismissed = true
        resetRevertState()
    }

    fun resetRevertState() {
        suggestionsReady = true
        revertState = TopViewState.RevertedSuggestionState.Empty
        dismissOverlay()
        notifyStateChanged()
    }

    override fun onRevertRequested() {
        revertState = TopViewState.RevertedSuggestionState.Empty
        updateSuggestionsState()
    }

    fun onSuggestionRevertCancelled() {
        revertState = TopViewState.RevertedSuggestionState.Empty
        updateSuggestionsState()
    }

    /**
     * The offer expires after 10 whole seconds: 9,999 ms gives 9 and stays active, 10,000 ms gives
     * 10 and ends it. Nothing rebuilds the state when it expires; the page changes on the next
     * notification.
     */
    private fun isRevertSuggestionActive(): Boolean {
        return revertState.isNotEmpty &&
            TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - revertState.timestamp) < 10L
    }

    // Shows the loading state only when new suggestions take longer than 200 ms to arrive.
    fun startSuggestionLoadingShowTimer() {
        cancelSuggestionLoadingTimer()
        // Each call uses a fresh Main-dispatcher scope, so suggestionLoadingJob is the only handle
        // for cancelling it.
        suggestionLoadingJob =
            CoroutineScope(kotlinx.coroutines.Dispatchers.Main)
                .launch {
                    delay(200L)
                    // Checks for cancellation once more before flipping the state to Loading.
                    ensureActive()
                    showSuggestionLoading()
                }
    }

    fun cancelSuggestionLoadingTimer() {
        if (suggestionLoadingJob != null) {
            suggestionLoadingJob!!.cancel()
        }
    }

    /**
     * Logs the undo and returns the word removed by the swipe to the listener for reinsertion.
     */
    private fun handleGestureBackspace(handler: TopViewState.RevertedSuggestionState.GestureBackspace) {
        EventLogger.logSimpleEvent(AnalyticsEvent.GESTURE_BACKSPACE_UNDO)
        val mLastRemoved = handler.wordToRevert
        RawAnalytics.onSessionEvent(KeyboardSession.UndoBackspaceSwipeGesture(mLastRemoved))
        listener.onGestureBackspaceUndo(mLastRemoved)
    }

    private fun handleWordRevert(revertedSuggestionState: TopViewState.RevertedSuggestionState.RevertWordSuggestion) {
        EventLogger.logSimpleEvent(AnalyticsEvent.WORD_REVERT_CLICKED)
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent("wrsg"))
        listener.onWordRevert(revertedSuggestionState.wordMl)
    }

    /**
     * Receives every distinct state, plus the current one right after attachListener.
     */
    interface StateListener {
        fun onStateChanged(state: TopViewState)
    }
}
