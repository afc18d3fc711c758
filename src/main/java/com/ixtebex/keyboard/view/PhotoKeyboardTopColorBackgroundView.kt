/*
 * Keeps a separate gradient view in step with this view: once registered it is hidden, and on
 * every global layout pass while attached it is shown only when this view's own visibility is
 * VISIBLE and its height is positive, otherwise GONE.
 */
package com.ixtebex.keyboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver

/**
 * Shows the gradient top view only while this view is visible and has a non-zero height.
 */
class PhotoKeyboardTopColorBackgroundView
@JvmOverloads
constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0,
) : View(context, set, defStyle) {
  private var gradientTopView: View? = null
  private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateGradientVisibility() }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
  }

  fun setGradientTopView(vGradientTop: View) {
    gradientTopView = vGradientTop
    // Starts hidden until the next layout pass decides its visibility.
    vGradientTop.visibility = GONE
  }

  private fun updateGradientVisibility() {
    gradientTopView?.visibility = if (visibility == VISIBLE && height > 0) VISIBLE else GONE
  }
}
