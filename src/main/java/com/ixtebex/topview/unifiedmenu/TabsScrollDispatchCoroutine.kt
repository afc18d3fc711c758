/*
 * Scrolls the lazy list by delta pixels and suspends until that scroll has been applied, so
 * callers can sequence later steps.
 */
package com.ixtebex.topview.unifiedmenu

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.gestures.scrollBy

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun tabsScrollDispatchCoroutine(
    state: LazyListState,
    delta: Float,
) {
    state.scrollBy(delta)
}
