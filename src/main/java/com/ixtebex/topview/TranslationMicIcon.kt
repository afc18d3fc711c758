/*
 * A FrameLayout that inflates TranslationMicIconBinding into itself and adds no logic of its own.
 */
package com.ixtebex.topview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.TranslationMicIconBinding

@SuppressLint("CustomViewStyleable")
class TranslationMicIcon
@JvmOverloads
constructor(cxt: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(cxt, attrs, defStyleAttr) {
  // With attachToRoot set to true, the inflated views become children of this FrameLayout as soon
  // as it is constructed.
  private val binding = TranslationMicIconBinding.inflate(LayoutInflater.from(context), this, true)
}
