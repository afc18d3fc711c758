package common

import android.view.View
import app.common.AppUtils
import app.common.ViewUtils

/** A click with haptic feedback; taps within 300 ms of the last one are dropped. */
fun View.setClickListener(listener: (View) -> Unit) {
    ViewUtils.setClickListener(this) { view -> listener(view) }
}

/** A plain click listener, through ViewUtils.setOnClick; null removes it. */
fun View.setOnClick(listener: ((View) -> Unit)?) {
    if (listener == null) {
        setOnClickListener(null)
        // Clearing only the listener would leave the view clickable, still taking taps.
        isClickable = false
        return
    }
    ViewUtils.setOnClick(this) { view -> listener(view) }
}

/** Takes every tap, with no throttling, so none reaches the views behind this one. */
fun View.setConsumingClickListener(listener: (View) -> Unit) {
    isClickable = true
    setOnClickListener { view -> listener(view) }
}

/** This color with its alpha replaced by the given fraction (0 to 1). */
fun Int.withAlpha(alpha: Float): Int = AppUtils.withAlpha(this, alpha)
