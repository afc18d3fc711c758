package com.ixtebex.translation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.ixtebex.common.ui.KeyboardEditText

/**
 * The translation panel above the keyboard: its back icon (closes it), the source and target
 * language (tap to pick, swap in between), the field the user types into, and the translation,
 * which is committed to the app's field when tapped.
 */
internal class TranslationView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Set by the owner after construction. The text watcher and showLanguages check that it is
     * set, but the click handlers do not, so it must be set before the panel can be tapped.
     */
    lateinit var controller: TranslationController

    private var state: TranslationState = TranslationState.Idle

    private val backView = ImageView(context)
    private val sourceLanguageView = TextView(context)
    private val swapView = TextView(context)
    private val targetLanguageView = TextView(context)

    /** The field the keyboard types into while translating. */
    val editText: KeyboardEditText = KeyboardEditText(context, null)

    private val resultView = TextView(context)

    val typedText: String
        get() = editText.text?.toString().orEmpty()

    init {
        orientation = VERTICAL
        // Converts dp to pixels and truncates. For example, 8 dp at density 2.0 is 16 px.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)

        val languageRow = LinearLayout(context).apply { orientation = HORIZONTAL; gravity = Gravity.CENTER_VERTICAL }
        backView.setImageResource(app.res.R.drawable.ic_arrow_back_white_24dp)
        backView.scaleType = ImageView.ScaleType.CENTER
        val iconSize = (48 * resources.displayMetrics.density).toInt()
        languageRow.addView(backView, LayoutParams(iconSize, iconSize))
        sourceLanguageView.gravity = Gravity.CENTER
        targetLanguageView.gravity = Gravity.CENTER
        swapView.gravity = Gravity.CENTER
        swapView.text = "\u21c4"
        // Zero width with weight 1 on both language labels makes them split the row's leftover
        // width equally around the back icon and the swap button.
        languageRow.addView(sourceLanguageView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        languageRow.addView(swapView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        languageRow.addView(targetLanguageView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(languageRow, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        editText.isSingleLine = false
        editText.maxLines = 3
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        resultView.setPadding(padding, padding, padding, padding)
        resultView.maxLines = 3
        addView(resultView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        backView.setOnClickListener { controller.applyAndHide() }
        sourceLanguageView.setOnClickListener { controller.showSourcePicker() }
        targetLanguageView.setOnClickListener { controller.showTargetPicker() }
        swapView.setOnClickListener {
            controller.toggleLanguages(typedText)
            // The labels are redrawn right after the swap, without waiting for the next render.
            showLanguages()
        }
        // Only a finished translation can be committed.
        resultView.setOnClickListener {
            if (state is TranslationState.Translated) controller.commitTranslatedText()
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // setText("") in reset and resetContent also fires this watcher, so clearing the
                // field reports an empty text to the controller.
                if (::controller.isInitialized) controller.onTextChanged(s?.toString().orEmpty())
            }
        })
    }

    fun render(newState: TranslationState) {
        // Kept so that a tap on the result can tell a finished translation apart from loading,
        // retry or error text.
        state = newState
        showLanguages()
        // Translated text is parsed as HTML in legacy mode, so its tags and entities are shown
        // formatted rather than literally.
        resultView.text = when (newState) {
            is TranslationState.Translated ->
                HtmlCompat.fromHtml(newState.translatedText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            is TranslationState.Loading -> "\u2026"
            is TranslationState.Retry -> "\u2026 (${newState.retryCount})"
            is TranslationState.Error -> newState.errorMessage
            is TranslationState.Idle, is TranslationState.Empty, is TranslationState.Dismissed -> ""
        }
    }

    private fun showLanguages() {
        if (!::controller.isInitialized) return
        sourceLanguageView.text = controller.language.name
        targetLanguageView.text = controller.translationLanguage.name
    }

    /** Drops the shown translation, keeping what was typed. */
    fun clearContent() {
        resultView.text = ""
    }

    /** Empties the typed text too, for a new translation. */
    fun resetContent() {
        editText.setText("")
        showLanguages()
    }

    /**
     * Keeps the typed text. Only the result and the focus are dropped.
     */
    fun hideContent() {
        clearContent()
        editText.clearFocus()
    }

    /**
     * Unlike resetContent, this does not redraw the language labels.
     */
    fun reset() {
        editText.setText("")
        clearContent()
    }
}
