/*
 * Drives the keyboard's translation panel: it keeps a source and a target language, sends typed
 * text to a translation endpoint and renders the outcome through a lazily inflated view. Text
 * arrives through onTextChanged or onCurrentTextChanged, goes into requestTranslation and then
 * into an auto-retrying HTTP request whose callbacks set the Translated, Error or Retry state,
 * which setState pushes to the view. Language choices persist through LanguagePreferences, and the
 * two setters keep source and target distinct by swapping them. bindLazyView must run before the
 * show, toggle and apply paths, because they touch the lateinit view directly.
 */
package com.ixtebex.translation

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import analytics.AnalyticsEvent
import app.ui.binding.FastScrollerBinding
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.common.utils.okhttp.ReadTimeoutError
import com.ixtebex.common.utils.okhttp.ServerError
import com.ixtebex.inputlayout.InputLayoutManager
import app.core.AppServices
import app.dialog.DialogType
import app.keyboard.ImeService
import app.logging.AppLogger
import com.ixtebex.keyboard.input.inputconnection.TextConnection
import app.network.AppHolder
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.res.StringRes
import app.res.StyleRes
import app.keyboard.analytics.KeyboardSession
import app.keyboard.analytics.RawAnalytics
import app.settings.KeyboardSettings
import app.analytics2.EventLogger
import app.common.AppUtils
import app.common.GsonHolder
import app.voice.input.VoiceInputScreen
import app.widgets.AutoRetryOkHttpRequest
import app.widgets.LanguageListAdapter

internal class TranslationController(private val keyboard: ImeService) {

  /**
   * Holds the last state set; commitTranslatedText reads it back.
   */
  private var state: TranslationState = TranslationState.Dismissed
  private lateinit var lazyView: LazyView
  private var activeRequest: AutoRetryOkHttpRequest? = null
  companion object {
    /**
     * Kept in the companion, so it is shared by every controller instance and readable without
     * one; only showTranslation and hideTranslation change it.
     */
    private var translationVisible = false
    fun isVisible(): Boolean {
      return translationVisible
    }
  }


  /** Track languages */
  private var sourceLanguage = Language.findLanguage(keyboard,
    LanguagePreferences.getLastSourceLanguage(getNativeLanguageName()), getNativeLanguageName())
  /**
   * Starts from the last saved target and falls back to English; the source above falls back to
   * the native code.
   */
  private var targetLanguage = Language.findLanguage(keyboard,
    LanguagePreferences.getLastTargetLanguage(), "en")

  /**
   * Set in attachToEditor; when true, a translated result is committed with a leading space, so a
   * host field ending in "hello" gets " " plus the result instead of the result glued to the word.
   */
  private var cursorAfterText = false

  /* ===================== STATE MACHINE ===================== */

  private fun setState(newState: TranslationState) {
    // The state is stored before rendering, so it stays current even while getTranslationView is
    // null and nothing is drawn.
    state = newState
    getTranslationView()?.render(newState)
  }

  /* ===================== COMMIT ===================== */
  private fun commitTranslation(text: String) {
    val connection = keyboard.superInputConnection ?: return
    // Nothing is committed unless the translation field holds typed text, even when a translated
    // string is passed in.
    val input = getTranslationView()?.typedText ?: return

    if (input.isEmpty()) return

    // The result is decoded as HTML and flattened to plain text before committing, so entities and
    // tags do not reach the editor.
    val translationResultText =
      HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    // Only a non-empty result gets the separating space.
    val textToCommit = if (cursorAfterText && translationResultText.isNotEmpty()) {
      " $translationResultText"
    } else {
      translationResultText
    }

    connection.commitText(textToCommit, 1)

  }

  /* ===================== REQUEST FLOW ===================== */

  private fun onResponse(response: String) {
    val result = parseTranslation(response)
    val newState = when (result) {
      is TranslationResult.Success ->
        TranslationState.Translated(result.text)

      is TranslationResult.Error -> {
        // An unparseable response ends in an Error state with an empty message.
        TranslationState.Error("")
      }
    }
    setState(newState)
  }

  private fun onError(e: Exception) {
    AppLogger.e(e, "Translation error")
    // ServerError goes to the crash reporter and ReadTimeoutError goes to analytics; other
    // exceptions are only logged, and all of them end in the same Error state.
    when (e) {
      is ServerError -> {
        AppServices.crashReporter.logException(e)
      }
      is ReadTimeoutError -> {
        val event = AnalyticsEvent.TRANSLATION_TIMEOUT
        EventLogger.logSimpleEvent(event)
        RawAnalytics.onSessionEvent(KeyboardSession.UiEvent(event))
      }
    }
    val errorMsg = "Translation failed"
    setState(TranslationState.Error(errorMsg))
  }

  private fun onErrorCode(code: Int) {
    // Called by the request's retry listener with the failing code, which is passed on to the view
    // as a Retry state.
    setState(TranslationState.Retry(code))
  }

  private fun parseTranslation(text: String): TranslationResult =
    try {
      // Expects a JSON array of strings and keeps its first element; an empty array or a body that
      // is not an array throws, and the catch below turns that into Error.
      val parts = GsonHolder.PLAIN_GSON.fromJson(text, Array<String>::class.java)
      TranslationResult.Success(parts[0])
    } catch (e: Exception) {
      AppServices.crashReporter.logException(Exception("Translation parsing error", e))
      TranslationResult.Error()
    }

  private fun getTranslationView(): TranslationView? {
    // Returns null until bindLazyView has run, and also while the view is not yet inflated.
    return if (this::lazyView.isInitialized) {
      lazyView.findInflated(TranslationView::class.java)
    } else {
      null
    }
  }

  /* ===================== EDITORCONNECTION ===================== */

  private fun attachToEditor() {
    // Reset input state before binding the translation input
    keyboard.inputState.reset()

    keyboard.showEmptySuggestions()

    val imeConnection = keyboard.inputConnection
    // Read before bindEditText moves keyboard input into the translation field, so it reflects the
    // character before the cursor on the editor's connection.
    cursorAfterText = isCursorAfterText(imeConnection)

    // inflate creates the view if needed, which fires the listener registered in bindLazyView and
    // sets the view's controller.
    val translationView = lazyView.inflate(TranslationView::class.java)

    val connection = translationView.editText
    keyboard.bindEditText(connection)
  }

  /* ===================== API ===================== */
  private fun startRequest(url: String) {
    // Cancels the previous request so that only the latest text can deliver a result.
    activeRequest?.cancel()
    // Allows up to 4 retries; the success, error and retry callbacks are each routed into the
    // state handlers above.
    activeRequest = AutoRetryOkHttpRequest(
      tag = "TranslationRequest",
      url = url,
      successListener = { response ->
        onResponse(response)
      },
      errorListener = { error ->
        onError(error)
      },
      retryListener = { errorCode ->
        onErrorCode(errorCode)
      },
      maxRetries = 4,
      requestBody = "Mozilla/5.0 (Linux; Android 10; K) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Mobile Safari/537.36",
      responseParser = { it },
    ).apply { start() }
  }

  /**
   * Uses the remote config endpoint when it is set, else a built-in default; if the base does not
   * parse as an HTTP URL the result is an empty string. The query carries the target code, the
   * source code and the raw text.
   */
  private fun buildTranslateUrl(text: String): String =
    app.flags.RemoteConfig.getString("translation_endpoint").ifEmpty { "https://translate.googleapis.com/translate_a/t" }.toHttpUrlOrNull()
      ?.newBuilder()
      ?.addQueryParameter("client", "gtx")
      ?.addQueryParameter("tl", targetLanguage.code)
      ?.addQueryParameter("sl", sourceLanguage.code)
      ?.addQueryParameter("q", text)
      ?.toString()
      .orEmpty()


  private fun requestTranslation(text: String) {
    // Cancels tagged requests before any check, so blank text or an over-long URL still stops an
    // earlier pending result.
    AppHolder.INSTANCE.sharedState.cancelByTag("TranslationRequest")

    if (text.isBlank()) {
      // Blank input clears the committed text instead of translating.
      clearTranslation()
      return
    }
    val url = buildTranslateUrl(text)
    // The limit applies to the full encoded URL, not to the text, so escaping makes the real text
    // limit smaller than 16000 characters.
    if (url.length > 16000) {
      setState(TranslationState.Error("Try with shorter text"))
      return
    }

    // When offline, it only shows Loading and starts no request.
    if (!AppUtils.isNetworkConnected(keyboard)) {
      setState(TranslationState.Loading)
      return
    }

    startRequest(url)
  }

  private fun clearTranslation() {
    keyboard.superInputConnection?.commitText("", 1)
  }

  /* ===================== CONTROLLER ===================== */

  private fun bindController(view: TranslationView) {
    view.controller = this
  }

  /* ===================== UTILS ===================== */
  private fun isCursorAfterText(connection: TextConnection): Boolean {
    val before = connection.getTextBeforeCursor(1, 0)
    // True only when a character exists right before the cursor and is neither a space nor a
    // newline; an empty field or a null read gives false.
    return before?.getOrNull(0)?.let { it != ' ' && it != '\n' } == true
  }

  internal val language: Language get() = sourceLanguage
  val translationLanguage: Language get() = targetLanguage


  private fun getNativeLanguageName(): String {
    // Returns the native language code resource, which is compared with Language.code throughout
    // this class.
    return keyboard.getString(StringRes.native_language_code)
  }

  /* ===================== LANGUAGE & ADAPTER OPTIONS ===================== */

  private fun getLanguageOptions(): List<Language> {
    return Language.getDefaultLanguages(keyboard)
  }

  private fun getUnselectedLanguages(): List<Language> {
    // Takes the selectable languages minus the default pair (native and English) for the picker's
    // section of remaining languages.
    val excluded = getLanguageOptions().toSet()
    return Language.getSelectableLanguages(keyboard).filterNot { it in excluded }
  }

  private fun getLanguageCandidates(isSource: Boolean): List<Language> {
    val previouslyUsed =
      if (isSource) LanguagePreferences.getUsedSourceLanguages()
      else LanguagePreferences.getUsedTargetLanguages()

    // A stored code that is not found falls back to English, and the filter then drops it because
    // English is a default option, so unknown codes never show as recent.
    return previouslyUsed
      .map { Language.findLanguage(keyboard, it, "en") }
      .filterNot { it in getLanguageOptions().toSet() }
  }

  /* ================= LANGUAGE =====================*/
  val isEditTextFocused: Boolean
    get() {
      // No focus before the lazy view is bound.
      if (!this::lazyView.isInitialized) return false
      val view = getTranslationView()

      // False when the view is not inflated or its field is not focused.
      return view?.editText?.isFocused == true
    }

  /**
   * True only after bindLazyView has run and while the container is visible.
   */
  val isTranslationShowing: Boolean
    get() = this::lazyView.isInitialized && lazyView.visibility == View.VISIBLE


  val isNativeSource: Boolean
    get() = sourceLanguage.code == getNativeLanguageName()


  private fun showTranslation() {
    // The state goes to Idle, the content is cleared and the editor is bound in that order;
    // pending tagged requests are cancelled after binding, so no older response lands on the fresh
    // panel.
    translationVisible = true
    lazyView.visibility = View.VISIBLE
    setState(TranslationState.Idle)
    resetView()
    attachToEditor()
    AppHolder.INSTANCE.sharedState.cancelByTag("TranslationRequest")
    // Ends in Idle, so any earlier Translated result is gone after reopening.
    setState(TranslationState.Idle)
  }

  private fun swapLanguages() {
    val temp = sourceLanguage
    // Goes through the setters so preferences and recents update: setting the old target as source
    // already swaps the target to the old source, and the second call leaves it unchanged.
    setSourceLanguage(targetLanguage)
    setTargetLanguage(temp)
  }

  private fun showLanguagePicker(isSource: Boolean) {
    val alertDialog = AlertDialog.Builder(
      ContextThemeWrapper(
        keyboard,
        StyleRes.translation_dialog_theme
      )
    )
    val binding =
      FastScrollerBinding.inflate(LayoutInflater.from(keyboard.applicationContext))
    binding.sectionLabel.text = if (isSource) keyboard.getString(StringRes.translation_source_title)
    else keyboard.getString(StringRes.translation_target_title)
    val listener = createLanguageClickListener(isSource)

    // Tapping the frame around the list closes the dialog without a selection.
    binding.frameContainer.setOnClickListener {
      dismissLanguageDialog()
    }

    // Shows three sections: the default pair, the recently used non-default languages for this
    // side, and all remaining selectable languages, with the current language of this side marked.
    binding.listView.adapter = LanguageListAdapter(
      baseLanguages = getLanguageOptions(),
      recentLanguages = getLanguageCandidates(isSource),
      supportedLanguages = getUnselectedLanguages(),
      onLanguageSelected = listener,
      currentSelectedLanguage = if (isSource) sourceLanguage else targetLanguage,
    )

    binding.fastScroller.attachTo(binding.listView)
    alertDialog.setView(binding.root)
    keyboard.dialogManager.showAlertDialogAt(
      DialogType.TranslationLanguagesDialog,
      alertDialog,
      keyboard.mainView.windowToken,
      true,
      -1,
      -1,
    )
  }
  private fun dismissLanguageDialog() {
    keyboard.dialogManager.dismiss(DialogType.TranslationLanguagesDialog)
  }

  /* ================= LANGUAGE SELECTION ===================== */
  private fun refreshKeyboardLayout() {
    val voice = VoiceInputScreen.active
    val layout = KeyboardSettings.instance.currentInputLayoutType

    // Layout types are compared as raw numbers: a native source ends smart selection with true
    // only on type 0, and a non-native source ends it with false on any type other than 0 and 2.
    if (isNativeSource) {
      if (layout == 0) {
        InputLayoutManager.endSmartLanguageSelection(keyboard, true)
      }
    } else if (!isTextInputMode(layout)) {
      InputLayoutManager.endSmartLanguageSelection(keyboard, false)
    }

    // When voice input is active, the keyboard view is redrawn explicitly.
    if (voice) {
      keyboard.mKeyboardSwitcher.refreshKeyboardView()
    }
  }


  /**
   * Setting one side may swap the other through the setters, and only a source change touches the
   * layout. The panel is then cleared and the current typed text is translated again with the new
   * pair before analytics run and the dialog closes.
   */
  private fun createLanguageClickListener(isSource: Boolean): (Language) -> Unit = { clicked ->
    if (isSource) {
      setSourceLanguage(clicked)
    } else {
      setTargetLanguage(clicked)
    }
    if (isSource) {
      refreshKeyboardLayout()
    }
    getTranslationView()?.clearContent()
    val currentEditText = getTranslationView()?.typedText ?: ""
    requestTranslation(currentEditText)
    val event = if (isSource) {
      AnalyticsEvent.TRANSLATION_SOURCE_CHANGED
    } else {
      AnalyticsEvent.TRANSLATION_TARGET_CHANGED
    }

    EventLogger.logEventWithVariant(event, clicked.code)

    RawAnalytics.onSessionEvent(
      KeyboardSession.TranslationLanguageToggle(sourceLanguage.code, targetLanguage.code)
    )
    EventLogger.logFirebaseEvent(event, "to", clicked.code)
    keyboard.dialogManager.dismiss(DialogType.TranslationLanguagesDialog)
  }


  private fun isTextInputMode(keyboardMode: Int): Boolean =
    keyboardMode in listOf(
      0,
      2,
    )

  fun showSourcePicker() {
    showLanguagePicker(true)
  }

  fun showTargetPicker() {
    showLanguagePicker(false)
  }

  fun onTextChanged(text: String) {
    requestTranslation(text)
  }

  fun commitAndReload() {
    // Does nothing without an input connection, editor info, a visible panel and a temp input
    // session.
    if (keyboard.currentInputConnection == null || keyboard.currentInputEditorInfo == null
    ) {
      return
    }
    if (!isTranslationShowing) return
    if (keyboard.tempInputSession == null || keyboard.currentInputConnection == null) return

    // Pending translations are cancelled before the text is finished, so no response arrives after
    // the reload.
    AppHolder.INSTANCE.sharedState.cancelByTag("TranslationRequest")
    val text = getTranslationView()?.typedText ?: ""

    if (text.isNotEmpty()) {
      val event = AnalyticsEvent.TRANSLATION_APPLIED
      EventLogger.logSimpleEvent(event)
      RawAnalytics.onSessionEvent(KeyboardSession.UiEvent(event))
    }

    // Composing text is finished on both the app's connection and the temp session before the
    // keyboard reloads.
    keyboard.currentInputConnection?.finishComposingText()
    keyboard.tempInputSession?.finishComposingText()

    keyboard.reloadKeyboardState()
    getTranslationView()?.reset()
    keyboard.loadKeyboard()
  }

  fun applyAndHide() {
    // Commits first, because hideTranslation makes isTranslationShowing false and commitAndReload
    // would then return early.
    commitAndReload()
    hideTranslation()
  }

  fun onCurrentTextChanged(currentText: String) {
    requestTranslation(currentText)
  }

  fun toggleLanguages(currentText: String) {
    // 1. Perform the swap
    swapLanguages()

    // 2. Log analytics
    EventLogger.logSimpleEvent(AnalyticsEvent.TRANSLATION_LANGUAGE_TOGGLED)
    RawAnalytics.onSessionEvent(
      KeyboardSession.TranslationLanguageToggle(sourceLanguage.code, targetLanguage.code)
    )

    // 3. Sync UI
    refreshKeyboardLayout()

    // 4. Fetch new translation for the text currently in the input
    val tv = lazyView.inflate(TranslationView::class.java)
    // The inflate call above guarantees the view exists, unlike getTranslationView.
    tv.clearContent()
    requestTranslation(currentText)
  }

  fun applyTranslation() {
    // Does nothing while the panel is hidden.
    if (!isTranslationShowing) return

    val text = getTranslationView()?.typedText
    if (!text.isNullOrEmpty()) {
      val event = AnalyticsEvent.TRANSLATION_APPLIED
      EventLogger.logSimpleEvent(event)
      RawAnalytics.onSessionEvent(KeyboardSession.UiEvent(event))
    }
    refreshKeyboardLayout()
    // showTranslation resets the view and re-binds the editor, ending in Idle.
    showTranslation()
  }

  fun show() {
    showTranslation()
  }

  fun onTranslateClicked() {
    if (isTranslationShowing) {
      hideTranslation()
    } else {
      val event = AnalyticsEvent.TRANSLATION_CLICKED
      EventLogger.logSimpleEvent(event)
      RawAnalytics.onSessionEvent(KeyboardSession.UiEvent(event))

      // The target is restored before the source, and each setter swaps when the restored value
      // equals the other side, so the pair stays distinct even if both preferences hold the same
      // code.
      setTargetLanguage(
        Language.findLanguage(keyboard, LanguagePreferences.getLastTargetLanguage(), "en")
      )
      setSourceLanguage(
        Language.findLanguage(
          keyboard,
          LanguagePreferences.getLastSourceLanguage(getNativeLanguageName()),
          getNativeLanguageName()
        )
      )
      showTranslation()
      refreshKeyboardLayout()

      RawAnalytics.onSessionEvent(
        KeyboardSession.TranslationLanguageToggle(sourceLanguage.code, targetLanguage.code)
      )
    }
  }

  private fun resetView() {
    val translationView = lazyView.inflate(TranslationView::class.java)
    translationView.clearContent()
    translationView.resetContent()
  }

  fun bindLazyView(lazyView: LazyView) {
    this.lazyView = lazyView
    // The listener binds this controller to each TranslationView that the lazy view inflates.
    lazyView.addListener(TranslationView::class.java) { tv -> bindController(tv) }
  }

  fun setSourceLanguage(value: Language) {
    // Returning early on an equal value ends the mutual recursion with setTargetLanguage.
    if (value == sourceLanguage) return

    val previous = sourceLanguage
    sourceLanguage = value
    LanguagePreferences.setLastSourceLanguage(value.code)

    // Track as recently used
    if (getLanguageOptions().none { it.code == value.code }) {
      // Only languages outside the default pair are remembered as recently used.
      LanguagePreferences.addUsedSourceLanguage(value.code)
    }

    // If user selected target language as the source
    if (value == targetLanguage) {
      // For example, with source de and target en, choosing en as the source sets the source to en
      // and then the target to de.
      setTargetLanguage(previous)
    }
  }

  fun setTargetLanguage(value: Language) {
    // There is no early return here, so reselecting the current target still rewrites the
    // preferences.
    val previous = targetLanguage
    targetLanguage = value
    LanguagePreferences.setLastTargetLanguage(value.code)

    // Track as recently used
    if (getLanguageOptions().none { it.code == value.code }) {
      LanguagePreferences.addUsedTargetLanguage(value.code)
    }

    // If user selected source language as the target
    if (value == sourceLanguage) {
      setSourceLanguage(previous)
    }
  }

  fun commitTranslatedText() {
    // Callers must only call this in the Translated state, because the cast throws
    // ClassCastException for any other state.
    val translatedText = (state as TranslationState.Translated).translatedText
    commitTranslation(translatedText)
  }

  fun hideTranslation() {
    // Returns early when the view is not bound or already hidden, so repeated calls do nothing.
    if (!this::lazyView.isInitialized || lazyView.visibility != View.VISIBLE) return
    translationVisible = false
    lazyView.visibility = View.GONE
    keyboard.hideTopView()
    keyboard.currentInputConnection?.finishComposingText()
    keyboard.reloadKeyboardState()
    getTranslationView()?.hideContent()
    keyboard.loadKeyboard()
    // Tagged requests are cancelled after the keyboard reloads, so a late result is not rendered
    // into the hidden view.
    AppHolder.INSTANCE.sharedState.cancelByTag("TranslationRequest")
  }
}
