/*
 * A FrameLayout that inflates VoiceInputViewInlineBinding into itself and exposes the binding so
 * callers can reach its views.
 */
package com.ixtebex.voice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.VoiceInputViewInlineBinding

class VoiceInputViewInline(cxt: Context, attrs: AttributeSet) : FrameLayout(cxt, attrs) {
  val binding = VoiceInputViewInlineBinding.inflate(LayoutInflater.from(context), this, true)
}
