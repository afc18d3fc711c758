/*
 * Renders a non-interactive preview of the keyboard at a chosen pixel width. The default
 * constructor context scales the display density by keyboardWidth over the screen width and wraps
 * it in the selected theme, so that every inflated dimension comes out at preview size. The init
 * block inflates the layout, wires no-op callbacks into the top view and the handwriting
 * controller, shows or hides views for the chosen input layout, and paints the accent gradient.
 * The caller must then call updateKeyboard, which builds a layout set, lets buildKeyboard fill its
 * params from the mode and modifiers, and pushes the result into the views.
 */
package app.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import app.common.AppUtils
import app.handwriting.HandwritingController
import app.home.HomePageViewModel.InputLayoutItem
import app.home.HomePageViewModel.InputLayoutItem.VoiceTyping
import app.home.HomePageViewModel.KeyboardModifiers
import app.home.HomePageViewModel.ThemeKey
import app.keyboard.panel.KeyboardController

import app.locale2.AccountType
import app.res.R
import app.settings.KeyboardSettings
import app.theme2.ThemeValues
import app.ui.binding.KeyboardLayoutBinding2
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.inputlayout.InputLayout
import com.ixtebex.inputlayout.InputLayoutManager
import com.ixtebex.keyboard.layout.builder.KeyboardLayoutSet
import com.ixtebex.keyboard.layout.builder.LayoutContext
import com.ixtebex.keyboard.layout.mainkeyboard.Keyboard
import com.ixtebex.quickmessages.QuickMessageController
import com.ixtebex.topview.TopView
import com.ixtebex.topview.TopViewState
import com.ixtebex.topview.TopViewViewModel
import com.ixtebex.topview.TopViewViewModel2
import inputlayout.picker.InputMode
import inputlayout.picker.InputMode.ENGLISH
import inputlayout.picker.InputMode.HANDWRITING
import inputlayout.picker.InputMode.NATIVE_LAYOUT
import inputlayout.picker.InputMode.NATIVE_LAYOUT_ALT_1
import inputlayout.picker.InputMode.TRANSLITERATION
import app.suggestions2.SuggestedWords
import app.promo.Promotion
import keyboard.cache.KeyboardCache
import belrilix.InlineSuggestionsHelper
import app.clipboard.ClipboardController
import com.ixtebex.keyboard.input.inputconnection.TextConnection

/** Container view which hosts the preview keyboard. */
class KeyboardContainerView(
    themeKey: ThemeKey,
    _context: Context,
    private val keyboardWidth: Float,
    context: Context =
        run {
            /**
             * Copy the configuration so that changing densityDpi leaves the caller's context and
             * its resources untouched.
             */
            val config = Configuration(_context.resources.configuration)
            val res = _context.resources
            val metrics = res.displayMetrics
            /**
             * Ratio of preview width to screen width. For example, a 540px preview on a 1080px
             * screen gives 0.5, so 440 dpi becomes 220 and layouts inflate at half size; toInt
             * truncates any fraction.
             */
            val density = keyboardWidth / AppUtils.getScreenWidth(_context)
            config.densityDpi = (metrics.densityDpi * density).toInt()
            val newContext: Context = _context.createConfigurationContext(config)
            /**
             * The theme sits on top of the scaled context, so styled attributes resolve from the
             * selected theme at the preview density.
             */
            val yourTheme = ContextThemeWrapper(newContext, themeKey.selectedThemeRes)
            yourTheme
        },
    private val homeInputLayout: InputLayoutItem,
    private val keyboardCacheHolder: KeyboardCache,
) : FrameLayout(context) {

  // Every action here is ignored, getState reports DEFAULT and each controller getter returns
  // null, so the top view can draw but cannot trigger anything.
  class EmptyTopViewCallbacks : TopViewViewModel {
    override fun onUnifiedMenuFromTopView() {}

    override fun onMicClick() {}

    fun onBackPressed() {}

    override fun onCustomFontBackClicked() {}

    override fun onThemesClicked() {}

    override fun onSettingsClick() {}

    override fun onFirstAction() {}

    fun onQuickMessageClicked() {}

    override fun attachListener(listener: TopViewViewModel2.StateListener) {}

    override fun detachListener(listener: TopViewViewModel2.StateListener) {}

    override fun onSuggestionSelected(selected: SuggestedWords.SuggestedWord, i: Int) {}

    override fun markQuickMessageAnimCallIdAsSeen(callId: Long) {}

    override fun getState(): TopViewState {
      return TopViewState.DEFAULT
    }

    override fun onCustomFontClicked() {}

    override fun selectFont(fontName: String) {}

    override fun loadFonts() {}

    override fun onEmojiSuggestionsAction() {}

    override fun onSuggestionLongPressed(selected: SuggestedWords.SuggestedWord) {}

    override fun onStickerClicked() {}

    override fun getClipboardController(): ClipboardController? {
      return null
    }

    override fun onWordSelected(name: String) {}

    override fun getQuickMessagesController(): QuickMessageController? {
      return null
    }

    override fun onAddNewWordClicked() {}

    override fun onEmojiClicked() {}

    override fun onGifClicked() {}

    override fun onStickerAction() {}

    override fun onUnifiedMenuLongPressed() {}

    override fun onEmojiShortcutClicked() {}

    override fun setTextStickerVisible(textStickerVisible: Boolean) {}

    override fun onRevertStateAction(state: TopViewState.RevertedSuggestionState) {}

    override fun onClipboardClicked() {}

    override fun onCustomFontBack() {}

    override fun setMicVoiceActive(voiceActive: Boolean) {}

    override fun getSuggestionsController(): InlineSuggestionsHelper? {
      return null
    }

    override fun onFeaturesMenuClicked() {}

    override fun onPromotedItemClicked(promotedItem: Promotion) {}

    override fun onTranslationClick() {}

    fun onKeyboardOpened() {}

    override fun onTextStickerClicked() {}

    override fun onMenuClick() {}

    override fun onSettingsClicked() {}

    override fun onVoicePromptShown() {}

    override fun onMenuIconLongPressed() {}

    override fun onNumberPadClicked() {}

    override fun onTopViewAction() {}

    override fun dismissMenu() {}

    override fun dismissPill() {}

    override fun onPillAction() {}

    override fun onRevertRequested() {}
  }

  // The text connection reads back empty text and discards commits, so the handwriting controller
  // has no editor it can change.
  class EmptyKeyboardCallbacks : HandwritingController.HandwritingCallbacks {
    override fun onWordCommitted() {}

    override fun onHandwritingClosed() {}

    /**
     * This is a getter with no backing field, so each read creates a fresh empty connection
     * object.
     */
    override val inputConnection: TextConnection
      get() =
          object : TextConnection {
            override fun getTextBeforeCursor(n: Int, flags: Int): CharSequence = ""

            override fun getTextAfterCursor(n: Int, flags: Int): CharSequence = ""

            override fun getSelectedText(flags: Int): CharSequence? = null

            override fun commitText(text: CharSequence) {}

            override fun getText(): String = ""
          }

    override val currentText: CharSequence?
      get() = null

    override fun onCandidates(data: List<String>) {}

    override fun onDrawingStarted() {}

    override fun getCommittedText(trim: Int): String {
      return ""
    }
  }

  // Holds the scaled, themed constructor context rather than _context, so layouts built in
  // updateKeyboard use the preview density.
  private val hostContext: Context = context

  private val binding: KeyboardLayoutBinding2 =
      KeyboardLayoutBinding2.inflate(LayoutInflater.from(context), this, true)
  private val topViewCallbacks = EmptyTopViewCallbacks()
  // The controller only ever gets the no-op callbacks and is bound to this view's children in
  // init.
  @SuppressLint("StaticFieldLeak")
  private val keyboardController = HandwritingController(EmptyKeyboardCallbacks())

  init {
    // Use a hardware layer only when the window actually renders with hardware acceleration.
    if (isHardwareAccelerated) {
      binding.keyboardView.setLayerType(LAYER_TYPE_HARDWARE, null)
    }
    binding.includedSidebar.root.setTopSectionView(binding.includedFooter.root)
    binding.topView.setViewModel(topViewCallbacks, LazyView(context, null))
    keyboardController.bindView(binding.includedToolbar.root, binding.keyboardView)
    keyboardController.bindOverlayViews(binding.vHandwritingExtraHeight, binding.vHandwritingOverlay)
    // With voice typing the voice overlay replaces the top view, so these two visibilities are
    // always opposite.
    binding.voiceOverlayGroup.setVisibility(if (homeInputLayout == VoiceTyping) VISIBLE else GONE_VISIBILITY)
    binding.topView.setVisibility(if (homeInputLayout != VoiceTyping) VISIBLE else GONE_VISIBILITY)
    // The handwriting toolbar and its extra-height spacer appear only in handwriting mode and are
    // GONE otherwise, so they take no space.
    binding.includedToolbar.root.setVisibility(
        if (homeInputLayout.mode == HANDWRITING) VISIBLE else GONE_VISIBILITY
    )
    binding.vHandwritingExtraHeight.setVisibility(
        if (homeInputLayout.mode == HANDWRITING) VISIBLE else GONE_VISIBILITY
    )

    KeyboardController.applyPhotoBackground(
        binding.imageView1.getContext(),
        binding.view3,
        binding.imageView1,
        binding.view1,
        binding.topColorBackgroundView,
    )

    // setting highlight view color
    var accent: Int = AppUtils.getStyledColor(context, null, R.styleable.ColorAttrs_keyboardHighlightColor)
    // Only a ThemeValues theme can override the highlight color taken from the styled attribute.
    if (themeKey.theme is ThemeValues) {
      val themColor = (themeKey.theme as ThemeValues).resolveColor(context)
      // -1 means the theme defines no highlight color
      if (themColor != -1) {
        accent = themColor
      }
    }
    // Three evenly spaced stops from bottom to top: solid accent over the lower half, then a fade
    // to transparent at the top.
    binding.view4.background =
        GradientDrawable(
            GradientDrawable.Orientation.BOTTOM_TOP,
            intArrayOf(accent, accent, Color.TRANSPARENT),
        )
  }

  // Maps input modes to the numeric mode ids used in layout params; both native variants map to
  // 3 and English falls to 0.
  private fun toModeId(inputMode: InputMode): Int {
    return when {
          inputMode === NATIVE_LAYOUT || inputMode === NATIVE_LAYOUT_ALT_1 -> 3
          inputMode === HANDWRITING -> 2
          inputMode === TRANSLITERATION -> 1
          else -> 0
        }
  }

  // Chooses a base keyboard id by mode and resolves it through the layout set. It then fills the
  // set's params from the modifiers and mode and asks the set for the keyboard. The when has no
  // else branch, so every InputMode must have a case here.
  private fun buildKeyboard(
      layoutSet: KeyboardLayoutSet,
      mode: InputMode,
      keyboardModifiers: KeyboardModifiers,
  ): Keyboard {
    // Get keyboardId for modified layout.
    val baseKeyboardId =
        when (mode) {
          ENGLISH,
          TRANSLITERATION -> {
            0
          }
          HANDWRITING -> {
            2000
          }
          NATIVE_LAYOUT,
          NATIVE_LAYOUT_ALT_1 -> {
            2001
          }
        }
    // The set maps the base id to the id of the modified layout it actually builds.
    val keyboardId = layoutSet.keyboardIdFor(baseKeyboardId)
    val params = layoutSet.params

    // Fill in parameters
    params.shiftOn = keyboardModifiers.isShiftOn
    params.emojiMode = keyboardModifiers.isEmojiMode
    // Auto-cap applies only to transliteration and the primary native layout. English, handwriting
    // and NATIVE_LAYOUT_ALT_1 always get false, whatever the modifier says.
    params.autoCapEnabled =
        (mode === TRANSLITERATION || mode === NATIVE_LAYOUT) && keyboardModifiers.isAutoCap
    params.capsLock = keyboardModifiers.isCapsLock
    params.symbolMode = keyboardModifiers.isSymbolMode
    params.cursorMode = keyboardModifiers.isCursorMode
    // modeId and modeIdAlt both receive the same mapped value. For example, handwriting gives 2
    // for both.
    params.modeId = toModeId(mode)
    params.modeIdAlt = toModeId(mode)
    // This follows the user's default input layout setting, not the mode being previewed.
    params.nativeLayout = KeyboardSettings.getInstance().defaultInputLayout === InputLayout.NATIVE_LAYOUT
    // Both native modes take the native-layout subtype (LayoutContext.isNativeLayout), as the keyboard does.
    if (mode === NATIVE_LAYOUT || mode === NATIVE_LAYOUT_ALT_1) params.subtype = 3
    params.toggleIconStyle = InputLayoutManager.getLanguageToggleIconStyle()
    params.toggleInAllLayouts = InputLayoutManager.shouldToggleInAllLayouts()
    // NATIVE_LAYOUT_ALT_1 selects the ALT_1 variant, and every other mode selects PRIMARY.
    params.layoutVariant = toKeyboardVariant(mode).value.toInt()
    params.layoutIndex = 1
    // The keys span the preview, not the screen's width that the scaled context still reports.
    params.width = keyboardWidth.toInt()
    params.recheck = false
    val lctx = LayoutContext(baseKeyboardId, params)
    // The rethrown exception wraps the original together with lctx, so the failure report carries
    // the base id and params that were used.
    try {
      return layoutSet.getKeyboard(keyboardId, lctx)
    } catch (e: RuntimeException) {
      // We're about to crash so dump what we know.
      throw KeyboardLayoutSet.KeyboardLayoutSetException(e, lctx)
    }
  }

  private fun toKeyboardVariant(mode: InputMode): AccountType {
    return if (mode === NATIVE_LAYOUT_ALT_1) {
      AccountType.ALT_1
    } else {
      AccountType.PRIMARY
    }
  }

  // Each call builds a new layout set from hostContext. Density and keyboard height come from the
  // scaled context, and the size multiplier comes from the settings for those resources. modeId
  // goes only to the builder, while buildKeyboard computes the params' own mode ids from
  // homeInputLayout.mode.
  fun updateKeyboard(keyboardModifiers: KeyboardModifiers, modeId: Int) {
    val params =
        KeyboardLayoutSet.Builder(this.hostContext, DEFAULT_EDITOR_INFO)
            .run {
              val res = this@KeyboardContainerView.hostContext.resources
              val metrics = res.displayMetrics
              setMode(modeId)
              setDensity(metrics.density)
              setSizeMultiplier(KeyboardSettings.getInstance().getSizeMultiplierForRes(res))
              setKeyboardHeight(KeyboardController.getKeyboardHeight(this@KeyboardContainerView.hostContext))
              setKeyboardCache(keyboardCacheHolder)
              this
            }
            .build()
    val keyboard = buildKeyboard(params, homeInputLayout.mode, keyboardModifiers)
    binding.keyboardView.setKeyboard(keyboard)
    // The handwriting panel is sized to the same keyboard height the layout set was built with,
    // and it is hidden for every other mode.
    if (homeInputLayout.mode == HANDWRITING) {
      keyboardController.showHandwriting(
          KeyboardController.getKeyboardHeight(hostContext),
          true,
      )
    } else {
      keyboardController.hideHandwriting()
    }
    val topViewState = homeInputLayout.toTopViewState(this.hostContext, keyboardModifiers)
    // The listening instructions are set up in every mode, but the sidebar stays visible only for
    // voice typing.
    binding.includedSidebar.root.showListeningInstructions()
    binding.includedSidebar.root.setVisibility(
        if (homeInputLayout == VoiceTyping) VISIBLE else GONE_VISIBILITY
    )
    // The top view gets its state last, computed from the same modifiers that built the keyboard.
    binding.topView.onStateChanged(topViewState)
  }

  // Intercepting every touch means the keys and top view never receive touches; each event goes to
  // this container's own onTouchEvent instead.
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return true
  }

  // Hover events are intercepted in the same way, so child views show no hover feedback.
  override fun onInterceptHoverEvent(event: MotionEvent?): Boolean {
    return true
  }

  companion object {
    /** Matches value from [android.view.View.GONE] */
    private const val GONE_VISIBILITY = 0x00000008

    /**
     * One shared EditorInfo describing a plain text field with no IME action, passed to every
     * layout set this class builds.
     */
    private val DEFAULT_EDITOR_INFO =
        EditorInfo().apply {
          this.inputType = EditorInfo.TYPE_CLASS_TEXT
          this.packageName = "com.whatsapp"
          this.imeOptions = EditorInfo.IME_ACTION_NONE
        }
  }
}
