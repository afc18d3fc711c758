package com.ixtebex.writingassistant

import android.graphics.Rect
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import app.keyboard.ImeService
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.topview.WritingAssistantIconTooltipView

/**
 * The writing assistant's indicator: a tooltip over the AI icon while the text in the field is
 * English the assistant could improve, and the cursor position the suggestions are placed by.
 */
class WritingAssistantController2(@Suppress("UNUSED_PARAMETER") deshSoftKeyboard: ImeService) {

    /** Why the AI icon is highlighted. */
    enum class Highlight {
        NONE,

        /** The field holds enough English words to work on. */
        ENGLISH_TEXT,

        /** The sentence before the cursor looks like one the assistant can improve. */
        IMPROVABLE_SENTENCE,
    }

    private var lazyView: LazyView? = null
    private var highlight = Highlight.NONE
    private var active = false
    private var indicatorHidden = false
    private var tooltipDismissed = false
    private var cursorBounds: Rect? = null

    fun attach(lazyView: LazyView) {
        this.lazyView = lazyView
        refreshIndicator()
    }

    fun detach(lazyView: LazyView) {
        // Only the view currently held is detached. A detach for any other view is ignored.
        if (this.lazyView === lazyView) {
            lazyView.visibility = View.GONE
            this.lazyView = null
        }
    }

    /** A new input session: the indicator may show again. */
    fun show() {
        // Clears indicatorHidden but not tooltipDismissed.
        active = true
        indicatorHidden = false
        refreshIndicator()
    }

    /** The session ended: nothing is shown until the next [show]. */
    fun reset() {
        active = false
        highlight = Highlight.NONE
        cursorBounds = null
        refreshIndicator()
    }

    fun hide() {
        lazyView?.visibility = View.GONE
    }

    /** Hidden for the rest of this session, e.g. once the assistant panel is open. */
    fun hideIndicator() {
        indicatorHidden = true
        hide()
    }

    fun getHighlight(fieldSentenceState: WritingAssistantController.FieldSentenceState): Highlight =
        when {
            // When both hold, an improvable sentence wins over plain English text.
            fieldSentenceState.isImprovableEnglishSentence -> Highlight.IMPROVABLE_SENTENCE
            fieldSentenceState.hasMinEnglishWords -> Highlight.ENGLISH_TEXT
            else -> Highlight.NONE
        }

    fun setHighlight(highlight: Highlight) {
        if (this.highlight == highlight) return
        this.highlight = highlight
        refreshIndicator()
    }

    /** Shows the tooltip while a highlight stands and the user has not closed it, else hides it. */
    fun refreshIndicator() {
        val view = lazyView ?: return
        // All four conditions must hold. Otherwise the view is hidden, and it is not inflated.
        val shouldShow = active && !indicatorHidden && !tooltipDismissed && highlight != Highlight.NONE
        if (shouldShow) {
            view.inflate(WritingAssistantIconTooltipView::class.java).bindController(this)
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    fun isVisible(): Boolean = lazyView?.visibility == View.VISIBLE

    fun onCursorAnchorInfo(info: CursorAnchorInfo) {
        val left = info.insertionMarkerHorizontal
        // NaN means the editor reported no insertion marker.
        if (left.isNaN()) {
            cursorBounds = null
            return
        }
        // Screen coordinates of the insertion marker, from the editor's transformation matrix.
        val points = floatArrayOf(left, info.insertionMarkerTop, left, info.insertionMarkerBottom)
        info.matrix.mapPoints(points)
        // Right is set to left + 1 so the rect is not empty. For example, x = 100.7 gives left 100
        // and right 101.
        cursorBounds = Rect(points[0].toInt(), points[1].toInt(), points[2].toInt() + 1, points[3].toInt())
    }

    /** Where the cursor was last reported, or null before the editor reported one. */
    fun getBounds(): Rect? = cursorBounds?.let { Rect(it) }

    fun onSuggestionUsed() {
        // Hides the indicator for the rest of the session. After onSuggestionsDismissed it can
        // come back with a new highlight.
        highlight = Highlight.NONE
        hideIndicator()
    }

    fun onSuggestionsDismissed() {
        highlight = Highlight.NONE
        refreshIndicator()
    }

    /** The user closed the tooltip: it stays closed for this keyboard's lifetime. */
    fun dismissTooltip() {
        // Neither reset nor show clears this.
        tooltipDismissed = true
        refreshIndicator()
    }
}
