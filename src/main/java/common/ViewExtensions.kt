package common

import android.view.View
import app.common.AppUtils
import app.common.ViewUtils

/** A click with haptic feedback; taps within 300 ms of the last one are dropped. */
fun View.setClickListener(listener: (View) -> Unit) {
    ViewUtils.setClickListener(this) { view -> listener(view) }
}

/** This color with its alpha replaced by the given fraction (0 to 1). */
fun Int.withAlpha(alpha: Float): Int = AppUtils.withAlpha(this, alpha)
