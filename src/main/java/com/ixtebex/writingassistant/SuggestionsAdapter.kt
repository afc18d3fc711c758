package com.ixtebex.writingassistant

import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.keyboard.theme.KeyboardTheme
import suggestions.Suggestion

/**
 * The writing assistant's rewritten sentences, one card each; tapping a card puts its text into
 * the field in place of the sentence it was made for.
 */
internal class SuggestionsAdapter(
    private val controller: WritingAssistantController,
) : RecyclerView.Adapter<SuggestionsAdapter.SuggestionViewHolder>() {

    /**
     * The state these items came from, handed back to the controller on a tap.
     */
    private var state: WritingAssistantState.Suggestions? = null
    private var items: List<Suggestion> = emptyList()

    class SuggestionViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun submitSuggestions(state: WritingAssistantState.Suggestions) {
        this.state = state
        // Positions index this filtered list, not state.suggestions.
        items = state.suggestions.filter { it.isVisible() }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SuggestionViewHolder {
        val density = parent.resources.displayMetrics.density
        val padding = (12 * density).toInt()
        val textView = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { setMargins(padding, padding / 2, padding, padding / 2) }
            setPadding(padding, padding, padding, padding)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            isClickable = true
        }
        return SuggestionViewHolder(textView)
    }

    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        val suggestion = items[position]
        with(holder.textView) {
            text = suggestion.text
            // Theme colours are read on every bind, so a theme change shows up at the next bind.
            setTextColor(KeyboardTheme.colors.onSurface.colorInt)
            setBackgroundColor(KeyboardTheme.colors.surfaceContainerLow.colorInt)
            // Long rewrites are cut to four lines so several suggestions fit on the panel.
            maxLines = if (suggestion.isLongOutput) 4 else Int.MAX_VALUE
            // Both maxLines and ellipsize are set on every bind because holders are reused. A
            // short suggestion must undo a long one's limit.
            ellipsize = if (suggestion.isLongOutput) TextUtils.TruncateAt.END else null
            setOnClickListener {
                // Read at tap time, so this is the state submitted most recently.
                val current = state ?: return@setOnClickListener
                controller.onSuggestionUsed(current, suggestion, true)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
