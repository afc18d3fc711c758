package expander

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.inputmethodservice.InputMethodService
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import app.keyboard.fieldtype.ClipboardItem

/**
 * Shows the whole text of a quick-paste clip over the keyboard with its text selectable, so the
 * user can paste just a part of it. "Paste" hands on the selected part (the whole text when
 * nothing is selected) as a new clip that remembers where in the original it came from.
 */
class ClipExpander(private val ime: InputMethodService) {

    /** Where an extracted piece lies in the original clip text: [startIndex, endIndex). */
    data class ExtractedRange(val originalLength: Int, val startIndex: Int, val endIndex: Int)

    private var popup: PopupWindow? = null

    fun expand(clip: ClipboardItem, onExtracted: (ClipboardItem) -> Unit) {
        // Only one expanded clip shows at a time; any earlier one is closed first.
        cancel()
        // With no keyboard window there is nothing to show over, and onExtracted is never called.
        val anchor = ime.window?.window?.decorView ?: return
        // 16 dp in pixels, e.g. 32 at density 2.0.
        val padding = (16 * ime.resources.displayMetrics.density).toInt()

        val text = TextView(ime).apply {
            this.text = clip.content
            setTextIsSelectable(true)
            setPadding(padding, padding, padding, padding)
        }
        val paste = Button(ime).apply { setText(android.R.string.paste) }
        val content = LinearLayout(ime).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(ScrollView(ime).apply { addView(text) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(paste, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { gravity = Gravity.END })
        }

        val window = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, anchor.height, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isOutsideTouchable = true
            // A window closed after a newer one has been opened must not clear the newer one.
            setOnDismissListener { if (popup === this) popup = null }
        }
        paste.setOnClickListener {
            val whole = clip.content
            // Either end may come first when the user selects backwards, and both are -1 with no
            // selection, hence the ordering and clamping.
            var start = minOf(text.selectionStart, text.selectionEnd).coerceIn(0, whole.length)
            var end = maxOf(text.selectionStart, text.selectionEnd).coerceIn(0, whole.length)
            // An empty or missing selection takes the whole text, e.g. 0 to 12 for a 12-character
            // clip.
            if (start >= end) {
                start = 0
                end = whole.length
            }
            val extracted = clip.copy(content = whole.substring(start, end), isMain = false)
            extracted.extraction = ExtractedRange(whole.length, start, end)
            extracted.sourceId = clip.id
            cancel()
            onExtracted(extracted)
        }
        popup = window
        window.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    /** Closes the expanded clip, if it is showing. */
    fun cancel() {
        popup?.dismiss()
        popup = null
    }
}
