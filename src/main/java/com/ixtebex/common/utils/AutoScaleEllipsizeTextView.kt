/*
 * Single-line text view that squeezes glyphs horizontally to fit its width, down to 60 percent. It
 * cuts the middle of the text with an ellipsis only when that floor is still too wide, and it
 * recomputes after every layout pass and every text change.
 */
package com.ixtebex.common.utils

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.emoji.widget.EmojiTextView

class AutoScaleEllipsizeTextView(context: Context, attrs: AttributeSet?) :
    EmojiTextView(context, attrs) {

    init {
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MIDDLE
    }

    private fun updateTextScale() {
        // Before the first layout the width is 0, so there is nothing to fit against yet.
        if (width == 0) return

        // The text is measured at full width, not at an earlier
        // squeeze.
        val text = text.toString()
        val targetWidth = (width - paddingLeft - paddingRight).toFloat()
        val previousScale = paint.textScaleX
        paint.textScaleX = 1f
        val actualWidth = paint.measureText(text)
        paint.textScaleX = previousScale

        if (targetWidth >= actualWidth) {
            textScaleX = 1f
            return
        }

        // For example, 300 px of room for 400 px of text gives 0.75 with no ellipsis. 200 px for
        // 400 px gives 0.5, which is clamped to 0.6 and ellipsized.
        val scale = targetWidth / actualWidth
        textScaleX = scale.coerceAtLeast(0.6f)
        ellipsize = if (scale >= 0.6f) null else TextUtils.TruncateAt.MIDDLE
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateTextScale()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        updateTextScale()
    }
}
