/*
 * A ConstraintLayout that inflates settings_item_dummy_view into itself when constructed and adds
 * no behaviour of its own.
 */
package com.ixtebex.settings.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import res.R

class SettingsItemDummyView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {
  init {
    inflate(context, R.layout.settings_item_dummy_view, this)
  }
}
