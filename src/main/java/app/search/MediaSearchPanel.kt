/*
 * Drives a lazily inflated search panel inside the input method, sending typed queries to one of
 * three search controllers chosen by the SearchTarget. show picks and opens the controller,
 * inflates the panel and sizes the result area, then binds the search field to the IME and submits
 * the starting query. After that, every edit goes through the text watcher into triggerSearch. The
 * views are bound only when the lazy view first inflates, so getQuery, isVisible and release check
 * that the binding exists first. release detaches the listeners, hides the panel, and resets and
 * drops the active controller.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.TextView
import app.common.TextViewEditorKt
import app.common.ViewUtils
import app.dialog.DialogType
import app.emoji.search.EmojiSearchController
import app.flags.ExperimentVariants
import app.keyboard.ImeService
import app.ime.util.EditorInfoUtils
import app.media2.SearchTarget
import app.res.R
import app.sticker.adapter.NetworkStickerLiveSuggestions
import app.ui.binding.EmojiSearchBinding
import com.ixtebex.common.ui.inflate.LazyView
import media.search.gif.GifMediaSearchController
import app.gif.GifSource

class MediaSearchPanel(
  private val imeService: ImeService,
  private val lazyMediaSearch: LazyView,
) {
  /**
   * Assigned only in bindViews, which runs when lazyMediaSearch inflates, so reading it before the
   * first show throws.
   */
  private lateinit var binding: EmojiSearchBinding
  /**
   * Null before show and after release, and updateQuery and submitQuery do nothing while it is
   * null.
   */
  private var activePanel: BaseSearchController<*>? = null
  private val searchWatcher = SearchTextWatcher()

  init {
    // Registered up front so that the inflate call in show binds the views before show reads
    // binding.
    lazyMediaSearch.addListener(View::class.java, ::bindViews)
  }

  /** Watches the search field to update the clear button and run the search. */
  private inner class SearchTextWatcher : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
      binding.footerBinding.ivClearText.visibility =
        if (!charSequence.isNullOrEmpty()) VISIBLE else GONE
    }

    override fun afterTextChanged(editable: Editable?) {
      // Every change reruns the search with the trimmed text, including the setText calls in show
      // and onClearClick.
      triggerSearch()
    }
  }

  private fun onIconClick(v: View) {
    val panel = activePanel
    // The pending clipboard is flushed before any key code is sent, whatever the panel type.
    imeService.flushPendingClipboard()
    // Each controller type sends its own key code to the IME, and any other type sends nothing.
    when (panel) {
      is EmojiSearchController -> imeService.onCodeInput(-17, -1, -1, false)
      is NetworkStickerLiveSuggestions ->
        imeService.onCodeInput(-201, -1, -1, false)
      is GifMediaSearchController -> imeService.onCodeInput(-203, -1, -1, false)
      else -> {} // No-op
    }
  }

  private fun onClearClick(v: View) {
    // Clearing the text fires the watcher, so a blank search runs before the input state is
    // cleared.
    binding.footerBinding.etSearch.setText(null)
    imeService.inputState.clear()
    imeService.showEmptySuggestions()
  }

  private fun bindViews(v: View) {
    binding = EmojiSearchBinding.bind(v)
    ViewUtils.setOnClick(binding.biMediaSearch) { onIconClick(it) }
    ViewUtils.setOnClick(binding.footerBinding.ivClearText) { onClearClick(it) }
    binding.headerBinding.btnRetrySticker.visibility = GONE
    // All three controllers get the same binding, so they draw into the same views.
    imeService.sybeZa.bind(binding)
    imeService.searchHelper.bind(binding)
    imeService.emojiSearch.bind(binding)
  }

  /**
   * Returns null until the views are inflated, and returns the text untrimmed because trimming
   * happens in triggerSearch.
   */
  fun getQuery(): String? = if (::binding.isInitialized) binding.footerBinding.etSearch.text?.toString() else null

  fun release() {
    if (::binding.isInitialized) {
      binding.footerBinding.etSearch.removeTextChangedListener(searchWatcher)
      TextViewEditorKt.setSafeEditorActionListener(binding.footerBinding.etSearch, null)
    }
    lazyMediaSearch.visibility = GONE
    imeService.dialogManager.dismiss(DialogType.EmojiSkinToneDialog)
    imeService.reloadKeyboardState()
    imeService.hideTopView()
    activePanel?.reset()
    activePanel = null
  }

  /**
   * isShown is false when any ancestor is hidden, not only the root.
   */
  fun isVisible(): Boolean = if (!::binding.isInitialized) false else binding.root.isShown

  fun updateQuery(query: String) {
    activePanel?.onSearchQueryChanged(query)
  }

  fun submitQuery(query: String) {
    activePanel?.onQuerySubmitted(query)
  }

  fun refreshSearch() {
    // Only the emoji controller reruns here, and any other panel ignores the call.
    if (activePanel is EmojiSearchController) {
      triggerSearch()
    }
  }

  companion object {
    @JvmField val GRID_SPAN_COUNT: Int = 8
  }

  private fun getHintText(mediaType: SearchTarget): String {
    val resId = when (mediaType) {
      is SearchTarget.Gif -> when (ExperimentVariants.gifSourceVariant) {
        GifSource.TENOR -> R.string.gif_search_hint
        GifSource.KLIPY -> R.string.gif_search_hint_klipy
      }
      is SearchTarget.Emoji -> R.string.emoji_search_hint
      else -> R.string.stickers_search_hint
    }
    return imeService.getString(resId)
  }

  /**
   * The when covers all three targets, and each branch opens its controller with the target before
   * returning it.
   */
  private fun selectPanel(mediaType: SearchTarget) : BaseSearchController<*>? =
    when (mediaType) {
      is SearchTarget.Emoji -> imeService.emojiSearch.also { it.open(mediaType) }
      is SearchTarget.Gif -> imeService.sybeZa.also { it.open(mediaType) }
      is SearchTarget.Sticker -> imeService.searchHelper.also { it.open(mediaType) }
    }

  private fun triggerSearch(query: String = getQuery()?.trim() ?: "") {
    // Emoji search runs in real time as the query changes; its submit then only covers a blank query.
    if (activePanel is EmojiSearchController) updateQuery(query)
    submitQuery(query)
  }

  private fun applyInputMode(text: EditText, mediaType: SearchTarget) {
    // Sticker search uses a strictly Latin input mode
    if (mediaType is SearchTarget.Sticker) EditorInfoUtils.tagEditText(text, "strictlyLatin")
  }

  fun show(mediaType: SearchTarget) {
    val panel = selectPanel(mediaType) ?: return
    activePanel = panel

    // Inflating must come before any use of binding, because bindViews runs from this call the
    // first time.
    lazyMediaSearch.inflate(View::class.java)
    lazyMediaSearch.visibility = VISIBLE
    val panelHeight = panel.refreshResults()
    // A height of 0 from refreshResults hides the results card instead of leaving it empty.
    binding.cvSearchResult.visibility = if (panelHeight != 0) VISIBLE else GONE
    binding.cvSearchResult.layoutParams.height = panelHeight

    val searchText = binding.footerBinding.etSearch
    // The watcher is attached before the text is reset and set, so those changes also run
    // searches.
    searchText.addTextChangedListener(searchWatcher)
    searchText.text = null
    searchText.hint = getHintText(mediaType)
    applyInputMode(searchText, mediaType)
    imeService.inputState.clear()
    imeService.showEmptySuggestions()
    imeService.bindEditText(searchText)
    val query = mediaType.query
    // The raw query is submitted directly, and setText then fires the watcher, which submits it
    // again trimmed.
    submitQuery(query)
    searchText.setText(query)
    searchText.requestFocus()
    val len = searchText.text.toString().length
    // Puts the cursor at the end and passes the same range to inputState, so the IME's selection
    // matches the field; for "dog" both are 3,3.
    searchText.setSelection(len, len)
    imeService.inputState.updateSelection(len, len, false)
    imeService.hideTopView()

    // This is attached last, once the text and focus are set up, and release removes it.
    TextViewEditorKt.setSafeEditorActionListener(searchText) { v, actionId, event ->
      onEditorAction(v, actionId, event)
    }
  }

  private fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    // Returning true marks every editor action as handled for the search field.
    return true
  }
}
